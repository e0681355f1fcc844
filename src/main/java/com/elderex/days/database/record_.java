/*
 * Holds one diary-style entry stored through LitePal, plus display-only state that is computed
 * rather than stored. The picture column keeps all media paths in one string, joined by the
 * separator "分割线". refreshPictures splits that string into pic and derives type, number, the
 * isVide flags and text_bottom from it. refreshPicPath builds on refreshPictures to count pictures
 * and videos into pic_num and video_num. For a loaded record, the derived fields are ignored by
 * the database, so they hold only what setters gave them until refreshPictures runs.
 */
package com.elderex.days.database;

import java.io.File;
import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import files.PictureFileHelper;

public class record_ extends LitePalSupport implements Serializable { //记录的实体
    public int id;
    private String text; //内容
    /**
     * createTime and day start at -2, and year, month, needSycn and status start at -1, so a value
     * never assigned can be told apart from zero or any positive value.
     */
    private long createTime=-2; //创建时间
    private String picture; //图片
    private long time_record; //记录时间
    private int year = -1;
    private int month = -1;
    /**
     * save sets this to 1, and isNeedSycn is true only for exactly 1.
     */
    private int needSycn = -1;

    @Column(ignore = true) // 被标记的字段不会映射到数据库表中
    private int resourceID;

    @Column(ignore = true)
    private boolean isResource=false;

    @Column(ignore = true)
    public boolean isHasText =false;

    /**
     * Filled from picture by getPicPaths or refreshPictures. After refreshPictures it is never
     * null, and it is an empty array when there is no media.
     */
    @Column(ignore = true)
    private String[] pic;

    @Column(ignore = true)
    private int number = 0; //图片数量

    private long day=-2;

    @Column(ignore = true)
    private int type=-1; //图片类型 0单图 1双图 2三图 3四图及以上 4单个视频 5无图片

    @Column(ignore = true)
    private int hideTop=-1; //是否隐藏顶部
    private int status=-1; //状态

    @Column(ignore = true)
    private boolean hideDay = false; //默认不隐藏


    @Column(ignore = true)
    private String text_bottom; //显示在底部的文本

    @Column(ignore = true)
    public int time_icon;



    @Column(ignore = true)
    private String date="";

    @Column(ignore = true)
    private String date_str="";

    /**
     * These hold PictureFileHelper.isVideo for the first four paths. refreshPictures sets only as
     * many as the item count reaches: two for two items, three for three, and four for four or
     * more. The flags it does not reach keep their earlier values.
     */
    @Column(ignore = true)
    public boolean isVide01=false;
    @Column(ignore = true)
    public boolean isVide02=false;
    @Column(ignore = true)
    public boolean isVide03=false;
    @Column(ignore = true)
    public boolean isVide04=false;

    @Column(ignore = true)
    private boolean hasRecord =false; //有无记录的判断

    /**
     * Unlike number, these two counts are stored, and they change only through refreshPicPath or
     * their setters.
     */
    private int pic_num=0; //图片数量
    private int video_num=0; //视频数量

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Splits picture on the separator into pic without first removing a leading separator, so
     * "分割线a.jpg" yields an empty first element. A null picture throws NullPointerException.
     */
    public void getPicPaths(){
        String originPath = getPicture();
        String[] pathList = originPath.split("分割线");
        pic = pathList;
    }

    public String[] getPic() {
        return pic;
    }

    public void setPic(String[] pic) {
        this.pic = pic;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    /**
     * Only this constructor sets number. The five-argument one leaves it at 0 until
     * refreshPictures or setNumber runs.
     */
    public record_(String text, long createTime, String picture, long time_record, int number, long day) { //构造方法
        this.text = text;
        this.createTime = createTime;
        this.picture = picture;
        this.time_record = time_record;
        this.number = number;
        this.day = day;
    }
    public record_(String text, long createTime, String picture, long time_record, long day) { //构造方法
        this.text = text;
        this.createTime = createTime;
        this.picture = picture;
        this.time_record = time_record;
        this.day = day;
    }
    public record_(){
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResource(boolean resource) {
        isResource = resource;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    /**
     * Computed from text on every call: true only for text that is non-null, non-empty and not the
     * literal string "NULL". The public isHasText field is not read here.
     */
    public boolean isHasText() {
        if(text!=null&&!text.isEmpty()&&!"NULL".equals(text))
        {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Derives the display fields from picture, and changes picture itself when it begins with a
     * separator. For example, "分割线a.jpg分割线b.jpg" becomes "a.jpg分割线b.jpg" and splits into two
     * paths. That gives number 2, type 1, isVide01 and isVide02 from those two paths, and
     * text_bottom "共2张", or "共2张," plus location when isHasLocation is true.
     */
    public void refreshPictures(){
        // The separator is three characters long, so substring(3) removes exactly one leading
        // separator.
        if(picture!=null&&picture.startsWith("分割线")){
            picture = picture.substring(3);
        }
        // A picture with no dot anywhere, including null, empty or "NULL", is treated as having no
        // media.
        if(picture!=null&&picture.contains(".")){
            pic = getPicture().split("分割线");
            //只有一个视频
            if(PictureFileHelper.isVideo(pic[0])&&pic.length==1){
                setType(4);
                setNumber(1);
                if(isHasLocation())
                {
                    text_bottom=location;
                }
                else {
                    // Only the no-location branches for one item or no media clear showBottomText.
                    // The multi-item branches never touch it, so a false value left by an earlier
                    // call stays false.
                    showBottomText=false;
                    text_bottom="";
                }
            }

            else {
                // number is the raw split length, so an empty segment between two adjacent
                // separators still counts toward it.
                setNumber(pic.length);
                switch (pic.length) {
                    case 1:
                        setType(0);
                        //设置文本
                        if(isHasLocation())
                        {
                            this.text_bottom=location;
                        }
                        else {
                            showBottomText=false;
                            this.text_bottom="";
                        }
                        break;
                    case 2:
                        setType(1);
                        if(isHasLocation())
                        {
                            this.text_bottom="共2张,"+location;
                        }
                        else {
                            this.text_bottom="共2张";
                        }
                        this.isVide01 = PictureFileHelper.isVideo(pic[0]);
                        this.isVide02 = PictureFileHelper.isVideo(pic[1]);

                        break;
                    case 3:
                        setType(2);
                        if(isHasLocation())
                        {
                            this.text_bottom="共3张,"+location;
                        }
                        else {
                            this.text_bottom="共3张";
                        }
                        this.isVide01 = PictureFileHelper.isVideo(pic[0]);
                        this.isVide02 = PictureFileHelper.isVideo(pic[1]);
                        this.isVide03 = PictureFileHelper.isVideo(pic[2]);
                        break;
                    // Reached only for four or more paths, because a string containing a dot
                    // always splits into at least one element. text_bottom then shows the full
                    // count; for example, six paths give "共6张".
                    default:
                        setType(3);
                        if(isHasLocation()) {
                            this.text_bottom = "共"+getNumber()+ "张,"+location;
                        }
                        else {
                            this.text_bottom = "共"+getNumber()+ "张";
                        }
                        this.isVide01 = PictureFileHelper.isVideo(pic[0]);
                        this.isVide02 = PictureFileHelper.isVideo(pic[1]);
                        this.isVide03 = PictureFileHelper.isVideo(pic[2]);
                        this.isVide04 = PictureFileHelper.isVideo(pic[3]);
                        break;
                }
            }


        }
        else { //图片为空
            // With no media, number is 0, so isHasPicture returns false and isEmpty depends only
            // on text.
            setType(5);
            pic = new String[0];
            if(isHasLocation())
            {
                this.text_bottom=location;
            }
            else {
                showBottomText=false;
                this.text_bottom="";
            }
            setNumber(0);
        }

    }

    /**
     * Re-splits picture through refreshPictures, then sorts each non-empty path into video_num or
     * pic_num using PictureFileHelper.isVideo. For example, paths "a.jpg", "" and "b.jpg" give a
     * combined total of 2.
     */
    public void refreshPicPath() {

        refreshPictures();

        if(pic==null){
            return;
        }

        String newPath = "";

        // Counting into locals and assigning the fields at the end replaces the stored counts
        // instead of adding to them, so repeated calls give the same result.
        int video_num_new =0;
        int pic_num_new =0;
        for (String pth:pic){
            //跳过空路径
            if(pth.isEmpty()){
                continue;
            }
            newPath+="分割线"+ new File(pth).getName();

            //判断是否为图片或视频
            if(PictureFileHelper.isVideo(pth)){
                video_num_new++;
            }
            else {
                pic_num_new++;
            }
        }
        //去掉newPath开头的分割线
        if(newPath.startsWith("分割线")){
            newPath = newPath.substring(3);
        }
        video_num = video_num_new;
        pic_num = pic_num_new;
    }

    public boolean isHideDay() {
        return hideDay;
    }

    public void setHideDay(boolean hideDay) {
        this.hideDay = hideDay;
    }


    /**
     * Depends on number, so for a loaded record the result is meaningful only after
     * refreshPictures. Here the text "NULL" counts as content, unlike in isHasText.
     */
    public boolean isEmpty(){
        if(number ==0 && (text ==null || text.isEmpty())){
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Sets needSycn to 1 before storing, so the saved row carries the flag. update below only
     * delegates and leaves needSycn unchanged.
     */
    @Override
    public boolean save() {
        setNeedSycn(1);
        return super.save();
    }

    @Override
    public int update(long id) {
        return super.update(id);
    }

    public String getText_bottom() {
        return text_bottom;
    }

    public void setText_bottom(String text_bottom) {
        this.text_bottom = text_bottom;
    }

    public boolean isVide01() {
        return isVide01;
    }

    public void setVide01(boolean vide01) {
        isVide01 = vide01;
    }

    public boolean isVide02() {
        return isVide02;
    }

    public void setVide02(boolean vide02) {
        isVide02 = vide02;
    }

    public boolean isVide03() {
        return isVide03;
    }

    public void setVide03(boolean vide03) {
        isVide03 = vide03;
    }

    public boolean isVide04() {
        return isVide04;
    }

    public void setVide04(boolean vide04) {
        isVide04 = vide04;
    }

    public int getHideTop() {
        return hideTop;
    }

    public void setHideTop(int hideTop) {
        this.hideTop = hideTop;
    }

    public boolean isResource() {
        return isResource;
    }

    public long getTime_record() {
        return time_record;
    }

    public void setTime_record(long time_record) {
        this.time_record = time_record;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * Relies on number in the same way isEmpty does.
     */
    public boolean isHasPicture() {
        return number!=0;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setHasText(boolean hasText) {
        isHasText = hasText;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPic_num() {
        return pic_num;
    }

    public void setPic_num(int pic_num) {
        this.pic_num = pic_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getTime_icon() {
        return time_icon;
    }

    public void setTime_icon(int time_icon) {
        this.time_icon = time_icon;
    }

    public int getNeedSycn() {
        return needSycn;
    }

    public void setNeedSycn(int needSycn) {
        this.needSycn = needSycn;
    }

    public boolean isNeedSycn() {
        return needSycn==1;
    }

    /**
     * Checks only the stored string and does not apply the dot test that refreshPictures uses.
     */
    public boolean isEmptyPicture(){
        return getPicture()==null || getPicture().isEmpty() || "NULL".equals(getPicture());
    }
    /**
     * Coordinates default to -999 and hasLocation_db to -1. isHasLocation is true only when
     * hasLocation_db is 1, and only then does refreshPictures put location into text_bottom.
     */
    private double longitude=-999;
    private double latitude=-999;
    private int hasLocation_db=-1;
    private String location="";
    private String address="";
    private String cityName="";

    @Column(ignore = true)
    private boolean showBottomText=true;


    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getHasLocation_db() {
        return hasLocation_db;
    }

    public void setHasLocation_db(int hasLocation_db) {
        this.hasLocation_db = hasLocation_db;
    }

    public boolean isHasLocation(){
        return hasLocation_db ==1;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isShowBottomText() {
        return showBottomText;
    }

    public void setShowBottomText(boolean showBottomText) {
        this.showBottomText = showBottomText;
    }
}
