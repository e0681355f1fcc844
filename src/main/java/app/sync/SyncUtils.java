/*
 * Keeps local data in step with a sync server and a WebDAV folder. Pending picture uploads and
 * deletions, and the creation times of deleted days and records, are queued as separator-joined
 * strings in the default MMKV store; the adders append to these queues and start the matching
 * sender. Days, records, labels (box rows) and albums read from LitePal are serialized and posted
 * with the uid. Days and records then have their sync flag cleared for each creation time the
 * server returns, while labels and albums cache the last accepted text so unchanged data is not
 * sent again. The picture queues require isWebUserValid(), and every other sender requires
 * isPlusActive().
 */
package app.sync;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.account.UserVipUtils;
import app.album.RunnableTask;
import app.callbacks.DayUtils;
import app.callbacks.PostTask;
import app.callbacks.QueryBuilder;
import app.gallery.GalleryTaskRunnable;
import http.HttpCallbackHolder;
import http.HttpCall;
import http.HttpResponse;
import search.StatusCallback;
import utils.FileUtils;
import webdav.upload.WebdavClient;
import com.google.gson.Gson;

import org.litepal.LitePal;

public class SyncUtils {

    //处理待上传的图片
    public static void uploadPendingPics(){
        // The handler is created on the main looper, so the tasks posted from the WebDAV callbacks
        // run on the UI thread.
        Handler handler =new Handler(Looper.getMainLooper());
        if (!UserVipUtils.isWebUserValid()){
            Log.d("sycnUtils","没有登录");
            return;
        }
        String pend = "";
        String uploadPics = MMKV.defaultMMKV().decodeString("upload_pics", "");
        // Only the first non-empty entry is handled per call: "/a.jpg%%/b.jpg" selects "/a.jpg",
        // while an empty queue splits into a single empty string and leaves pend empty.
        String[] split = uploadPics.split("%%");
        for (String one : split) {
            if (!one.isEmpty()){
                pend= one;
                break;
            }
        }
        // Uploads come first: the delete queue is processed only when no upload is pending.
        if (!pend.isEmpty()){
            String uploadPic =pend;
            WebdavClient webdavClient = new WebdavClient(application.instance, new DayUtils());
            File file = new File(pend);
            webdavClient.uploadFile(file.getName(), "朝花夕拾", file, new StatusCallback() {
                @Override
                public void onWarning(String str) {
                    Log.d("sycnUtils","出错");
                  // On a warning the path stays queued, so the next call picks the same file
                  // again.
                  handler.post(PostTask.DEFER_TASK);
                }
                @Override
                public void onSuccess(String str) {
                    // The queue is re-read here because entries may have been added while the
                    // upload ran; replace removes the path text but keeps its separators, so
                    // "/a.jpg%%/b.jpg" becomes "%%/b.jpg", and the empty-entry skip above handles
                    // that.
                    String uploadPics =  MMKV.defaultMMKV().decodeString("upload_pics", "");
                    String replace = uploadPics.replace(uploadPic, "");
                    MMKV.defaultMMKV().encode("upload_pics",replace);
                    handler.post(RunnableTask.resetTask);

                }
            });
        }else {
            //处理待删除的图片
            deletePendingPics();
        }
    }

    //处理待删除的图片，无论成功与否都从待删除列表中移除
    public static void deletePendingPics(){
        Handler handler =new Handler(Looper.getMainLooper());
        if (!UserVipUtils.isWebUserValid()){
            return;
        }
        String pend = "";
        String uploadPics = MMKV.defaultMMKV().decodeString("delete_pics", "");
        String[] split = uploadPics.split("%%");
        for (String one : split) {
            if (!one.isEmpty()){
                pend= one;
                break;
            }

        }
        if (!pend.isEmpty()){
            String uploadPic =pend;
            WebdavClient webdavClient = new WebdavClient(application.instance, new DayUtils());
            File file = new File(pend);
            // The remote path is the upload folder name plus the local file's base name, matching
            // where uploadPendingPics sent it.
            String photoName = "朝花夕拾/".concat(file.getName());
            webdavClient.deleteFile(photoName,new StatusCallback() {
                @Override
                public void onWarning(String str) {
                    String uploadPics =  MMKV.defaultMMKV().decodeString("delete_pics", "");
                    String replace = uploadPics.replace(uploadPic, "");
                    MMKV.defaultMMKV().encode("delete_pics",replace);
                    handler.post(PostTask.IDLE_TASK);
                }

                @Override
                public void onSuccess(String str) {
                    String uploadPics =  MMKV.defaultMMKV().decodeString("delete_pics", "");
                    String replace = uploadPics.replace(uploadPic, "");
                    MMKV.defaultMMKV().encode("delete_pics",replace);
                    handler.post(GalleryTaskRunnable.SECOND_TASK);
                }
            });
        }
    }


    //添加待上传的图片
    public static void addUploadPic(String picPath){
        String uploadPics = MMKV.defaultMMKV().decodeString("upload_pics", "");
        uploadPics=QueryBuilder.join(uploadPics,"%%",picPath);
        MMKV.defaultMMKV().encode("upload_pics",uploadPics);
        // The new path is queued first, then uploadPendingPics runs on the caller's thread and
        // sends the first pending entry, which need not be this one.
        uploadPendingPics();
    }

    //添加待删除的日子
    public static void addDeletedDay(String createTime, String picPath){
        String deleteDays = MMKV.defaultMMKV().decodeString("deleteDays", "");
        // The day is queued before its picture and before the thread below starts, so the
        // background upload already sees it.
        deleteDays=QueryBuilder.join(deleteDays,"-",createTime);
        MMKV.defaultMMKV().encode("deleteDays",deleteDays);
        // Only a path containing "/" is queued as a picture to delete; null or bare names skip the
        // picture queue.
        if (picPath!=null&&picPath.contains("/")){
            addDeletePic(picPath);
        }
        //上传删除操作
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                // The server call runs on a new thread; if it fails, the day stays queued for the
                // next uploadDeletedDays.
                uploadDeletedDays();
            }
        };
        thread.start();
    }

    //添加待删除图片
    public static void addDeletePic(String picPath){
        String uploadPics = MMKV.defaultMMKV().decodeString("delete_pics", "");
        uploadPics=QueryBuilder.join(uploadPics,"%%",picPath);
        MMKV.defaultMMKV().encode("delete_pics",uploadPics);
        // deletePendingPics then handles the first entry of the delete queue, which may be an
        // older one.
        deletePendingPics();

    }


    //添加待删除的日志
    public static void addDeletedRecord(String createTime){
        String deleteDays = MMKV.defaultMMKV().decodeString("deleteRecords", "");
        // Unlike the other adders, this concatenates directly and wraps the time in dashes: an
        // empty queue plus 123 gives "-123-".
        deleteDays=deleteDays+"-"+createTime+"-";
        MMKV.defaultMMKV().encode("deleteRecords",deleteDays);
        //上传删除操作
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                // Runs on a background thread; entries stay queued until the server echoes their
                // times back.
                uploadDeletedRecords();
            }
        };
        thread.start();
    }

    //记录待删除的日志，不立即上传
    public static void removeDeletedRecord(String createTime){
        String deleteDays = MMKV.defaultMMKV().decodeString("deleteRecords", "");
        // Appends createTime to deleteRecords with QueryBuilder.join and starts no upload; the
        // entry is sent with the next uploadDeletedRecords call.
        deleteDays=QueryBuilder.join(deleteDays,"-",createTime);
        MMKV.defaultMMKV().encode("deleteRecords",deleteDays);
    }

    public static void resetSyncFlags(){
        // Clearing the cached types and albums snapshots makes the next uploadTypes and
        // uploadAlbums compare against an empty default and resend any non-empty data; setting
        // headerSycn to true lets uploadHeader send once more.
        MMKV.defaultMMKV().remove("types").apply();
        MMKV.defaultMMKV().remove("albums").apply();
        MMKV.defaultMMKV().encode("headerSycn",true);
    }

    public static void uploadAlbumsInBackground(){
        //上传数据
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                uploadAlbums();
            }
        };
        thread.start();
    }

    public static void uploadDaysInBackground(){
        //上传数据
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                uploadDays();
            }
        };
        thread.start();
    }

    public static void uploadRecordsInBackground(){
        //上传数据
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                // Records are sent before the queued day deletions, on the same thread.
                uploadRecords();
                uploadDeletedDays();
            }
        };
        thread.start();
    }

    public static void uploadAlbums(){

        if (!UserVipUtils.isPlusActive()){
            return;
        }
        // This flag switches label and album uploads off together; it is on by default.
        if (!MMKV.defaultMMKV().decodeBool("enableUpdateLabeAndAlbums",true)){
            return;
        }
      // albums holds the text the server last accepted; it is compared with a fresh serialization
      // so unchanged data is not uploaded.
      String albums =  MMKV.defaultMMKV().decodeString("albums","");
        String json = "";
        List<album> all = LitePal.where("name is not null").find(album.class);
        Gson jsonSerializer1 = new Gson();
        for (album album : all) {
            // Each album with a name is serialized by Gson and joined with "---"; with no albums
            // the loop never runs, json stays "", it equals the default cache, and nothing is
            // sent.
            json=QueryBuilder.withSeparator(json, "---").append(jsonSerializer1.toJson(album)).toString();
        }
        if (albums.equals(json)){
            return;
        }

        // albums_loading is only read here; while it is true no album upload is made.
        if (MMKV.defaultMMKV().decodeBool("albums_loading",false)){

            return;
        }
        String finalJson = json;
        // The body is a list of (key,value) pairs joined by "%%": (uid,<uid>)%%(json,<albums
        // text>).
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/postAlbums", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(json,").append(finalJson).append(")").toString(), new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                String str = response.body.string();
                response.close();
                // The cache changes only on the exact reply "success"; any other reply, or a
                // failure, leaves it unchanged, so the next call sends the data again.
                if (str.equals("success")){
                    MMKV.defaultMMKV().encode("albums", finalJson);
                }

            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    public static void uploadDeletedDays(){

        if (!UserVipUtils.isPlusActive()){
            return;
        }
        String deleted =  MMKV.defaultMMKV().decodeString("deleteDays","");
        // Queues of five characters or fewer are not sent, and that includes an empty queue.
        if (deleted.length()>5){
            HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/days/deleteDay", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(createtime,").append(deleted).append(")").toString(), new HttpCallbackHolder.HttpCallback() {
                @Override
                public void onResponse(HttpCall call, HttpResponse response) {
                    //服务器删除成功
                    String str = response.body.string();
                    response.close();
                    // The reply lists confirmed times separated by dashes, and each is removed
                    // from the queue with its leading dash: queue "-100-200" with reply "100"
                    // leaves "-200".
                    String[] split = str.split("-");
                    for (String one : split) {
                        String one1 = one.replace("-", "");
                        String str1 = MMKV.defaultMMKV().decodeString("deleteDays", "");
                        str1 = str1.replace("-"+one1,"");
                        MMKV.defaultMMKV().encode("deleteDays", str1);

                    }

                }

                @Override
                public void onFailure(HttpCall call, IOException e) {

                }
            });
        }
    }

    public static void uploadDeletedRecords(){

        if (!UserVipUtils.isPlusActive()){
            return;
        }
        String deleteRecords = MMKV.defaultMMKV().decodeString("deleteRecords", "");
        // There is no length check here, so the request is sent even when deleteRecords is empty.
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/records/deleteRecord", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(createtime,").append(deleteRecords).append(")").toString(), new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response)  {
                String str = response.body.string();
                response.close();
               // Confirmed times are removed with their leading dash, the same way as for deleted
               // days.
               String[]  split = str.split("-");
                for (String one : split) {
                 String str1=   one.replace("-","");
                    String deleteRecords = MMKV.defaultMMKV().decodeString("deleteRecords", "");
                    deleteRecords = deleteRecords.replace("-"+str1,"");
                    MMKV.defaultMMKV().encode("deleteRecords", deleteRecords);
                }
                response.close();
            }

            @Override
            public void onFailure(HttpCall call, IOException e)  {

            }
        });
    }

    public static void uploadHeader(){

        if (!UserVipUtils.isPlusActive()){
            return;
        }
        if (!UserVipUtils.isRegistered() )
        {
            return;
        }
        // headerSycn gates this upload: resetSyncFlags sets it, and any server response clears it.
        if (!MMKV.defaultMMKV().decodeBool("headerSycn",false)){return;}
        // Sends the header_img string, or the text "null" when it is unset, and IconColor as an
        // int that defaults to Color.BLACK.
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/postHeaders", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(header,").append(MMKV.defaultMMKV().decodeString("header_img", "null")).append(")%%(color,").append(MMKV.defaultMMKV().decodeInt("IconColor", Color.BLACK)).append(")").toString()
                , new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                response.close();
                // Any response clears the flag whatever its content; only a failure leaves it set
                // for a retry.
                MMKV.defaultMMKV().encode("headerSycn",false);
            }

            @Override
            public void onFailure(HttpCall call, IOException e) {

            }
        });
    }

    public static void uploadTypes(){

        if (!UserVipUtils.isPlusActive()){
            return;
        }

        if (!MMKV.defaultMMKV().decodeBool("enableUpdateLabeAndAlbums",true)){
            return;
        }
        // types caches the label text the server last accepted, and it is compared below so
        // unchanged labels are not uploaded.
        String types =  MMKV.defaultMMKV().decodeString("types","");
        String json = "";
        List<box> all = LitePal.where("title is not null").find(box.class);
        for (box box : all) {
            // Each box with a title adds its title and createtime wrapped in <title> and
            // <createtime> tags, with "---" marking the entries.
            json=QueryBuilder.withSeparator(json, "---<title>")
                    .append(box.getTitle())
                    .append("<title><createtime>")
                    .append(box.getCreatetime())
                    .append("<createtime>")
                    .toString();
        }
        if (types.equals(json)){
            return;
        }

        String finalJson = json;
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/postTypes", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(json,").append(finalJson).append(")").toString(), new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                String str = response.body.string();
                response.close();
                // As with albums, only an exact "success" reply stores the text.
                if (str.equals("success")){
                    MMKV.defaultMMKV().encode("types", finalJson);
                }

            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                e.printStackTrace();
            }
        });
    }



    public static void syncAll(){
        /*
         * 调用该方法完成对所有数据的同步，将本地日志、日子、类别、相册信息上传到服务器
         * 注意，只有vip才能同步
         *
         * 在同一个线程中依次顺序上传
         */

        if (!UserVipUtils.isPlusActive()){
            return;
        }
        // Each uploader repeats the plus check; the check above avoids starting the thread at all.
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();

                //上传日志
                uploadRecords();
                //上传数据
                uploadDays();

                //上传标签信息
                uploadTypes();

                //上传相册信息
                uploadAlbums();

                //上传已经删除的日志
                uploadDeletedRecords();

                //上传已经删除的日子
                uploadDeletedDays();


                //上传头像
                uploadHeader();

                //记录同步时间
                MMKV.defaultMMKV().encode("sycnTime", System.currentTimeMillis());
            }
        };
        // start() returns at once; sycnTime inside the thread is recorded after every upload
        // method has returned, whatever the server replied.
        thread.start();
    }

    public static void uploadDays(){
        if (!UserVipUtils.isPlusActive()){
            return;

        }
        String json="";
        Gson jsonSerializer = new Gson();
        // Rows are filtered by need_sycn=1 in the query and checked again with needSycn() in
        // memory before they are serialized.
        List<day> days = LitePal.where("need_sycn=1").find(day.class  );
        for (day item : days) {
            if (item.needSycn()){
             String str= jsonSerializer.toJson(item);
                // Each pending day adds its createTime in <time> tags and its Gson form in <json>
                // tags, with "---" marking the entries.
                json=QueryBuilder.withSeparator(json, "---<time>")
                        .append(item.getCreateTime())
                        .append("<time><json>")
                        .append(str)
                        .append("<json>")
                        .toString();
            }
        }
        if (!json.isEmpty()){
            String finalJson = json;
            HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/days/post", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(list,").append(finalJson).append(")").toString(), new HttpCallbackHolder.HttpCallback() {
                @Override
                public void onResponse(HttpCall call, HttpResponse response) {
                    String str = response.body.string();
                    response.close();
                    // A reply that starts with an HTML doctype is ignored, so every flag stays
                    // set.
                    if(str.startsWith("<!doctype html>")){return;}
                    // The reply is read as dash-separated createtimes: "-100-200" splits into "",
                    // "100" and "200", the empty piece is skipped, and days 100 and 200 are
                    // cleared. A reply with no dash clears nothing.
                    if ( str.contains("-")) {
                        String[] split = str.split("-");
                        //上传成功的话就把need_sycn设置为0
                        for (String s : split) {
                            String time = s.replace("-", "");
                            if (time.isEmpty()) {
                                continue;
                            }
                            // A piece that is not a number makes Long.parseLong throw, and the
                            // loop stops for the pieces after it.
                            day day = LitePal.where("createtime=" + Long.parseLong(time)).findFirst(day.class);
                            if (day != null) {
                                // LitePal's update skips fields that hold default values, so
                                // setToDefault is needed to write need_sycn back to its default.
                                day.setToDefault("need_sycn");
                                day.update(day.getId());
                            }
                        }
                    }

                }

                @Override
                public void onFailure(HttpCall call, IOException e) {
                    e.printStackTrace();
                }
            });

        }

    }

    public static void uploadRecords(){
        if (!UserVipUtils.isPlusActive()){

            return;
        }
        String json="";
        Gson jsonSerializer = new Gson();
        // Records use the column name needSycn and, unlike days, are not checked again in memory.
        List<record_> records = LitePal.where("needSycn=1").find(record_.class );
        for (record_ item : records) {
            String str= jsonSerializer.toJson(item);
            json=QueryBuilder.withSeparator(json, "---<time>")
                    .append(item.getCreateTime())
                    .append("<time><json>")
                    .append(str)
                    .append("<json>")
                    .toString();
        }

        if (!json.isEmpty()){
            //不为空才上传日志
            String finalJson = json;

            HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/records/post", FileUtils.newBuilder("(uid,").append(UserVipUtils.getUid()).append(")%%(list,").append(finalJson).append(")").toString(), new HttpCallbackHolder.HttpCallback() {
                @Override
                public void onResponse(HttpCall call, HttpResponse response) {
                    String str = response.body.string();
                    response.close();
                    // Here any reply that starts with "<" is ignored, a wider test than the
                    // doctype check used for days.
                    if(str.startsWith("<")){return;}
                    if ( str.contains("-")) {
                        // Confirmed times are handled as for days, but the record's needSycn flag
                        // is cleared instead.
                        String[] split = str.split("-");

                        //上传成功的话就把need_sycn设置为0
                        for (String s : split) {
                            String time = s.replace("-", "");
                            if (time.isEmpty()) {
                                continue;
                            }
                            record_ day = LitePal.where("createtime=" + Long.parseLong(time)).findFirst(record_.class);
                            if (day != null) {
                                day.setToDefault("needSycn");
                                day.update(day.getId());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpCall call, IOException e) {
                    e.printStackTrace();
                }
            });

        }

    }



}
