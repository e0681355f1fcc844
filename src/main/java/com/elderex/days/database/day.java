/*
 * Holds one persisted date record (a countdown, a birthday or an anniversary) through LitePal,
 * plus many display fields marked @Column(ignore = true) that are rebuilt from the stored end
 * time, type, repeat flag and lunar date. A caller loads or sets the stored fields and then calls
 * initTimes before reading display values such as getPrefix, getSuffix, getDate_str, getTop_date,
 * getSortType or getProgress. For lunar records, initTimes converts the stored lunar date into
 * date_lunner, and getEndTime then returns that value instead of endTime. date_lunner starts at 0
 * and only initTimes sets it, so initTimeDetails and initTimeWidget need initTimes to run first on
 * lunar records. Each init method routes its resolved target through setTargetDay(long), which
 * also sets the sort weight against AppState.todayTime.
 */
package com.elderex.days.database;

import android.graphics.drawable.Drawable;


import app.common.DateUtils;

import state.AppState;

import lunar.LunarDate;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class day extends LitePalSupport implements Cloneable, Serializable {
   /**
    * These codes 3 to 6 are separate from the day_type values 0 to 2 that the init methods parse
    * from type.
    */
   public static final int TYPE_DAY = 3;
   public static final int TYPE_MONTH = 5;
   public static final int TYPE_WEEK = 4;
   public static final int TYPE_YEAR = 6;
   /**
    * initTimes uses this year for lunar birthdays and for the lunar next-year rollover.
    */
   public static int year_current = Calendar.getInstance().get(Calendar.YEAR);
   /**
    * Indexed by solar birth year % 12, so index 0 is the monkey. For example 2020 % 12 = 4 gives
    * 属鼠 and 2016 % 12 = 0 gives 属猴.
    */
   private static final String[] animals = {"属猴", "属鸡", "属狗", "属猪", "属鼠", "属牛", "属虎", "属兔", "属龙", "属蛇", "属马", "属羊"};
   /**
    * Age text such as "33岁". initTimes sets it only for repeating birthdays.
    */
   @Column(ignore = true)
   private String age;
   @Column(ignore = true)
   private String animal;
   /**
    * Many stored strings default to the text "NULL" as an absent marker; isNull treats null, ""
    * and "NULL" alike.
    */
   private String alarmTime_str = "NULL";
   @Column(ignore = true)
   private String cover_album = "";
   @Column(ignore = true)
   private String betweenDay = "";
   /**
    * -1 is the default before a colour is chosen; isequal compares this value but not color_dark.
    */
   private int color = -1;
   private int color_dark = -1;
   @Column(ignore = true)
   private String constellation;
   /**
    * createTime and startTime default to -2. For countdowns, initTimes replaces any startTime
    * below 10 with createTime before it computes progress.
    */
   private long createTime = -2L;
   private int createMethod = 0;
   @Column(ignore = true)
   private String day;
   @Column(ignore = true)
   private String date_target = "";
   @Column(ignore = true)
   private String day_current;
   @Column(ignore = true)
   private String day_str = "NULL";
   @Column(ignore = true)
   private String date_str = "NULL";
   @Column(ignore = true)
   private String details_time = "NULL";
   /**
    * Solar midnight in milliseconds of the lunar date, resolved by initTimes. getEndTime returns
    * it in place of endTime whenever isLunner is 1.
    */
   @Column(ignore = true)
   private long date_lunner = 0L;
   /**
    * Parsed from type by initTimes and initTimeDetails, while initTimeWidget reads it as already
    * set. The default 0 selects the countdown path.
    */
   @Column(ignore = true)
   private int day_type = 0;
   @Column(ignore = true)
   private String day_type_str;
   /**
    * Direction word chosen by initTimes: 后 for a future target, 前 for a past one, or empty for the
    * today case.
    */
   @Column(ignore = true)
   private String front_str = "NULL";
   /**
    * "." marks "no emoji", as do null and empty (see hasEmoji).
    */
   private String emoji = ".";
   /**
    * Stored target time in milliseconds. For a repeating record only its month, day and time of
    * day matter, because the init methods move it into the current or next year.
    */
   private long endTime = -2L;
   private String endTimeStr = "NULL";
   @Column(ignore = true)
   private String hours;
   private int id;
   private int isFinish = -1;
   /**
    * 1 means the record uses lunnerDate; any other value means a solar date.
    */
   private int isLunner = -1;
   @Column(ignore = true)
   private boolean isNeedShowTips;
   @Column(ignore = true)
   private String mins;
   @Column(ignore = true)
   private String prefix;
   @Column(ignore = true)
   private String seconds;
   @Column(ignore = true)
   private String suffix;
   @Column(ignore = true)
   private boolean isPass;
   @Column(ignore = true)
   private boolean isToday;
   /**
    * Both -1 and 0 mean "no label" in hasLabel.
    */
   private long label = -1L;
   private String label_str = "";
   /**
    * Read by initTimes as characters 0-4 (year), 4-6 (month) and 6-8 (day), so a lunar record
    * needs at least eight digits here or parsing throws.
    */
   private String lunnerDate = "NULL";
   private String picture = "NULL";
   private String pic_name = "NULL";
   /**
    * 1 makes the date recur yearly: the init methods move it to this year, or to next year once it
    * has passed.
    */
   private int repeat = -1;
   private long startTime = -2L;
   @Column(ignore = true)
   private boolean isMemory;
   @Column(ignore = true)
   private boolean isBir;
   @Column(ignore = true)
   private boolean isCountdown;
   @Column(ignore = true)
   private String info;
   /**
    * 1 means the row still needs syncing; save sets it to 1 before every save.
    */
   private int need_sycn = -1;
   /**
    * Countdown progress in percent, capped at 100 by initTimes; it is left at 0 for other kinds.
    */
   @Column(ignore = true)
   private int progress = 0;
   private String pic_cut_name = "NULL";
   private String path_cover_details = "NULL";
   /**
    * hasCover treats any value containing '/' as a cover, while initTimes sets showCut only for
    * values longer than ten characters.
    */
   private String picture_cut = "NULL";
   private long linkAlbum = -1L;
   private String title = "NULL";
   /**
    * 1 pins the record: initTimes then gives it sortType 0, ahead of all buckets.
    */
   private int top = -1;
   /**
    * Parsed with Integer.parseInt in the init methods, so it must hold digits; the default "-1"
    * yields a day_type that matches none of the three kinds.
    */
   private String type = "-1";
   private String matrix = "NULL";
   @Column(ignore = true)
   private boolean showCut = false;
   @Column(ignore = true)
   private String title_show = "NULL";
   @Column(ignore = true)
   private String top_date;
   @Column(ignore = true)
   private String top_week;
   private String status = "normal";
   /**
    * Signed distance of the target from AppState.todayTime, set only by setTargetDay(long) and
    * setWeight.
    */
   @Column(ignore = true)
   private long weight = 0;
   @Column(ignore = true)
   public int itemType = 14;
   /**
    * Resolved target in milliseconds. isPass, top_date, top_week, date_target and progress are all
    * derived from it.
    */
   @Column(ignore = true)
   public long targetDay_long = 0L;
   @Column(ignore = true)
   private String title1 = "";
   @Column(ignore = true)
   private String title2 = "";
   /**
    * True when the title is longer than four characters; title1 and title2 then hold its two
    * halves.
    */
   @Column(ignore = true)
   public boolean needSplit = false;
   @Column(ignore = true)
   private String preText = "";
   @Column(ignore = true)
   private String beforeText = "";
   @Column(ignore = true)
   private boolean isShowDetailsTime = false;
   /**
    * initTimes sets this first to 0 or 1 from details_time, then sets it again at the end to 2
    * with an emoji or 0 without.
    */
   @Column(ignore = true)
   private int viewtype = 0;
   @Column(ignore = true)
   private String textForDetails = "";
   @Column(ignore = true)
   private String DayForDetails = "";
   /**
    * Dot-formatted target date for display; the long form lives in targetDay_long.
    */
   @Column(ignore = true)
   private String targetDay = "NULL";
   @Column(ignore = true)
   private boolean hasRecord = false;
   @Column(ignore = true)
   private boolean isTop = false;
   private String text = "NULL";
   /**
    * List bucket set by initTimes: 0 pinned; 1 today or within a week; 2 to 7 for growing ranges
    * of days ahead; 8 for a passed anniversary; 9 for any other passed record.
    */
   @Column(ignore = true)
   private int sortType = 0;
   @Column(ignore = true)
   private boolean hasEmoji_boolean = false;
   @Column(ignore = true)
   private boolean showPressed = false;

   public static String[] getAnimals() {
      return animals;
   }

   /**
    * Keeps only the file name of each image path, and only when that file exists on disk;
    * otherwise the name becomes "", so a "NULL" path gives "" unless a file of that name exists.
    */
   public void checkPicName() {
      if (new File(this.picture).exists()) {
         this.pic_name = new File(this.picture).getName();
      } else {
         this.pic_name = "";
      }

      if (new File(this.picture_cut).exists()) {
         this.pic_cut_name = new File(this.picture_cut).getName();
      } else {
         this.pic_cut_name = "";
      }

   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   public String getAge() {
      return this.age;
   }

   public String getAlarmTime_str() {
      return this.alarmTime_str;
   }

   public String getAnimal() {
      return this.animal;
   }

   public String getBeforeText() {
      return this.beforeText;
   }

   public String getBetweenDay() {
      return this.betweenDay;
   }

   public int getColor() {
      return this.color;
   }

   public int getColor_dark() {
      return this.color_dark;
   }

   public String getConstellation() {
      return this.constellation;
   }

   public String getCover_album() {
      return this.cover_album;
   }

   public int getCreateMethod() {
      return this.createMethod;
   }

   public long getCreateTime() {
      return this.createTime;
   }

   public String getDate_str() {
      return this.date_str;
   }

   public String getDate_target() {
      return this.date_target;
   }

   public String getDay() {
      return this.day;
   }

   public String getDayForDetails() {
      return this.DayForDetails;
   }

   public String getDay_current() {
      return this.day_current;
   }

   public String getDay_str() {
      return this.day_str;
   }

   public int getDay_type() {
      return this.day_type;
   }

   public String getDay_type_str() {
      return this.day_type_str;
   }

   public String getDetails_time() {
      return this.details_time;
   }

   public String getEmoji() {
      return this.emoji;
   }

   /**
    * For lunar records this returns date_lunner, which is 0 until initTimes has run. Use
    * getEndTimeX for the raw stored value.
    */
   public long getEndTime() {
      return this.isLunnerDate() ? this.date_lunner : this.endTime;
   }

   public String getEndTimeStr() {
      return this.endTimeStr;
   }

   /**
    * Raw stored endTime, whatever isLunner says; isequal and the birthday age and zodiac logic use
    * it so that lunar conversion does not affect them.
    */
   public long getEndTimeX() {
      return this.endTime;
   }

   public String getFront_str() {
      return this.front_str;
   }

   public String getHours() {
      return this.hours;
   }

   public int getId() {
      return this.id;
   }

   public String getInfo() {
      return this.info;
   }

   public int getIsFinish() {
      return this.isFinish;
   }

   public int getIsLunner() {
      return this.isLunner;
   }

   public int getItemType() {
      return this.itemType;
   }

   public long getLabel() {
      return this.label;
   }

   public String getLabel_str() {
      return this.label_str;
   }

   public long getLinkAlbum() {
      return this.linkAlbum;
   }

   public String getLunnerDate() {
      return this.lunnerDate;
   }

   public String getMatrix() {
      return this.matrix;
   }

   public String getMins() {
      return this.mins;
   }

   public int getNeed_sycn() {
      return this.need_sycn;
   }

   /**
    * Builds a new Drawable from the argument's constant state. The argument must not be null and
    * must supply a constant state.
    */
   public Drawable getNewDrawable(Drawable drawable) {
      return drawable.getConstantState().newDrawable();
   }

   public String getPath_cover_details() {
      return this.path_cover_details;
   }

   public String getPic_cut_name() {
      return this.pic_cut_name;
   }

   public String getPic_name() {
      return this.pic_name;
   }

   public String getPicture() {
      return this.picture;
   }

   public String getPicture_cut() {
      return this.picture_cut;
   }

   public String getPreText() {
      return this.preText;
   }

   public String getPrefix() {
      return this.prefix;
   }

   public int getProgress() {
      return this.progress;
   }

   public int getRepeat() {
      return this.repeat;
   }

   public String getSeconds() {
      return this.seconds;
   }

   public int getSortType() {
      return this.sortType;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public String getStatus() {
      return this.status;
   }

   public String getSuffix() {
      return this.suffix;
   }

   public String getTargetDay() {
      return this.targetDay;
   }

   public long getTargetDay_long() {
      return this.targetDay_long;
   }

   public String getText() {
      return this.text;
   }

   public String getTextForDetails() {
      return this.textForDetails;
   }

   public String getTitle() {
      return this.title;
   }

   public String getTitle1() {
      return this.title1;
   }

   public String getTitle2() {
      return this.title2;
   }

   public String getTitle_show() {
      return this.title_show;
   }

   public int getTop() {
      return this.top;
   }

   public String getTop_date() {
      return this.top_date;
   }

   public String getTop_week() {
      return this.top_week;
   }

   public String getType() {
      return this.type;
   }

   public int getViewtype() {
      return this.viewtype;
   }

   public long getWeight() {
      return this.weight;
   }

   /**
    * Any '/' counts as a path, so the defaults "NULL" and "" both return false.
    */
   public boolean hasCover() {
      return this.picture_cut.contains("/");
   }

   public boolean hasEmoji() {
      if (this.emoji != null && !this.emoji.isEmpty()) {
         return !this.emoji.equals(".");
      } else {
         return false;
      }
   }

   /**
    * A label id is present only when it is neither -1 nor 0.
    */
   public boolean hasLabel() {
      return this.label != -1L && this.label != 0L;
   }

   /**
    * Fills day, hours, mins, seconds, DayForDetails and textForDetails from the absolute distance
    * to the target, so past and future targets both give positive counts. textForDetails is the
    * padded hours, minutes and seconds joined with no separator. Lunar records rely on
    * date_lunner, which initTimes must already have set.
    */
   public void initTimeDetails() {
      long diff;
      // Throws NumberFormatException when type is not numeric.
      this.day_type = Integer.parseInt(this.getType());
      // Countdowns and non-repeating records measure straight to getEndTime; only repeating
      // non-countdown records move the date forward first.
      if (this.day_type == 0 || this.getRepeat() != 1) {
         diff = Math.abs(this.getEndTime() - System.currentTimeMillis());
      } else {
         // Keeps the stored month, day and time of day but puts them in the current year. For
         // example, with a stored 1990-03-15 and today 2024-05-01, 4*30+1 = 121 beats 2*30+15 = 75
         // (months are zero-based), so the target becomes 2025-03-15.
         Calendar target = Calendar.getInstance();
         int currentYear = target.get(Calendar.YEAR);
         target.setTimeInMillis(this.endTime);
         target.set(Calendar.YEAR, currentYear);
         Calendar now = Calendar.getInstance();
         // month * 30 + day roughly orders dates within a year; once passed, the repeat falls next year
         if (now.get(Calendar.MONTH) * 30 + now.get(Calendar.DAY_OF_MONTH) > target.get(Calendar.DAY_OF_MONTH) + target.get(Calendar.MONTH) * 30) {
            target.set(Calendar.YEAR, currentYear + 1);
         }

         // A lunar target was already moved to the right year by initTimes, so the solar calendar
         // built above is ignored here.
         long targetTime;
         if (this.isLunnerDate()) {
            targetTime = this.getEndTime();
         } else {
            targetTime = target.getTimeInMillis();
         }

         // Both overloads are needed: the String one stores the display date, and the long one
         // updates targetDay_long and the sort weight.
         this.setTargetDay(DateUtils.formatDotDate(targetTime));
         this.setTargetDay(targetTime);
         diff = Math.abs(System.currentTimeMillis() - targetTime);
      }

      int days = DateUtils.toDays(diff);
      int minuteCount = DateUtils.toMinutes(diff);
      int hourCount = DateUtils.toHours(diff);
      int secondCount = DateUtils.toSeconds(diff);
      StringBuilder details = new StringBuilder();
      details.append(DateUtils.padTwoDigits(hourCount));
      details.append(DateUtils.padTwoDigits(minuteCount));
      details.append(DateUtils.padTwoDigits(secondCount));
      this.textForDetails = details.toString();
      this.day = DateUtils.padTwoDigits(days);
      this.hours = DateUtils.padTwoDigits(hourCount);
      this.mins = DateUtils.padTwoDigits(minuteCount);
      this.seconds = DateUtils.padTwoDigits(secondCount);
      this.DayForDetails = this.day;
   }

   /**
    * Sets only day, as the unpadded day count, for a widget. It tests the day_type field as left
    * by an earlier call rather than parsing type, so with the default 0 it takes the countdown
    * path.
    */
   public void initTimeWidget() {
      long diff;
      if (this.day_type == 0) {
         // The countdown path here uses the raw endTime, not getEndTime, so a lunar countdown
         // measures to its stored solar value.
         diff = Math.abs(this.endTime - System.currentTimeMillis());
      } else if (this.repeat == 1) {
         Calendar target = Calendar.getInstance();
         int currentYear = target.get(Calendar.YEAR);
         target.setTimeInMillis(this.endTime);
         target.set(Calendar.YEAR, currentYear);
         Calendar now = Calendar.getInstance();
         // month * 30 + day roughly orders dates within a year; once passed, the repeat falls next year
         if (now.get(Calendar.MONTH) * 30 + now.get(Calendar.DAY_OF_MONTH) > target.get(Calendar.DAY_OF_MONTH) + target.get(Calendar.MONTH) * 30) {
            target.set(Calendar.YEAR, currentYear + 1);
         }

         long targetTime;
         if (this.isLunnerDate()) {
            targetTime = this.getEndTime();
         } else {
            targetTime = target.getTimeInMillis();
         }

         this.setTargetDay(DateUtils.formatDotDate(targetTime));
         this.setTargetDay(targetTime);
         diff = Math.abs(System.currentTimeMillis() - targetTime);
      } else {
         diff = Math.abs(this.getEndTime() - System.currentTimeMillis());
      }

      // Unlike initTimeDetails, day is not padded here, so 5 days gives "5".
      this.day = String.valueOf(DateUtils.toDays(diff));
   }

   /**
    * Rebuilds every display field in one pass: it resolves lunar dates, picks the target for the
    * record kind, then derives the count and unit text, flags, headings, the title split,
    * sortType, viewtype and countdown progress. Every branch calls setTargetDay(long) before
    * isPass is computed, so the weight and targetDay_long are always fresh when it returns.
    */
   public void initTimes() {
      boolean lunar = this.isLunnerDate();
      if (lunar) {
         // Birthdays (type "1") convert the stored lunar month and day in year_current to find
         // this year's occurrence; other kinds keep the stored lunar year.
         String yearText = this.getLunnerDate().substring(0, 4);
         int lunarYear;
         if (this.getType().equals("1")) {
            lunarYear = year_current;
         } else {
            lunarYear = Integer.parseInt(yearText);
         }

         int lunarMonth = Integer.parseInt(this.getLunnerDate().substring(4, 6));
         int lunarDay = Integer.parseInt(this.getLunnerDate().substring(6, 8));
         // The solar month from LunarDate is one-based, hence the - 1 for Calendar.
         LunarDate solarDate = new LunarDate(lunarYear, lunarMonth, lunarDay);
         Calendar calendar = Calendar.getInstance();
         calendar.set(solarDate.solarYear, solarDate.solarMonth - 1, solarDate.solarDay);
         // Clearing the time fields puts date_lunner at local midnight, so the same-day test below
         // compares whole dates.
         calendar.set(Calendar.HOUR_OF_DAY, 0);
         calendar.set(Calendar.MINUTE, 0);
         calendar.set(Calendar.SECOND, 0);
         calendar.set(Calendar.MILLISECOND, 0);
         this.date_lunner = calendar.getTimeInMillis();
         // A repeating lunar date that is earlier than now but still falls today is kept, so it
         // shows as today and is not pushed a year ahead.
         if (this.repeat == 1) {
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
               long lunnerTime = this.date_lunner;
               SimpleDateFormat dateFormat = DateUtils.chineseDateFormat;
               // already passed and not today: use next year's date
               if (!DateUtils.format(lunnerTime, dateFormat).equals(DateUtils.format(System.currentTimeMillis(), dateFormat))) {
                  int nextYear = year_current + 1;
                  LunarDate nextDate = new LunarDate(nextYear, lunarMonth, lunarDay);
                  calendar = Calendar.getInstance();
                  calendar.set(nextDate.solarYear, nextDate.solarMonth - 1, nextDate.solarDay);
                  calendar.set(Calendar.HOUR_OF_DAY, 0);
                  calendar.set(Calendar.MINUTE, 0);
                  calendar.set(Calendar.SECOND, 0);
                  calendar.set(Calendar.MILLISECOND, 0);
                  this.date_lunner = calendar.getTimeInMillis();
               }
            }
         }
      }

      // amount "0" and unit 今天 stay in place only for the today cases, giving date_str "今天".
      this.day_type = Integer.parseInt(this.getType());
      String amount = "0";
      String unit = "今天";
      String defaultUnit = "分";
      int days;
      String direction;
      // Countdown: the text names the largest non-zero unit in the distance to the end time.
      if (this.day_type == 0) {
         long diff = Math.abs(this.getEndTime() - System.currentTimeMillis());
         days = DateUtils.toDays(diff);
         int minuteCount = DateUtils.toMinutes(diff);
         int hourCount = DateUtils.toHours(diff);
         int secondCount = DateUtils.toSeconds(diff);
         // An end time that passed less than a day ago counts as today, with no direction word and
         // the default 0 今天.
         if (days == 0 && this.getEndTime() - System.currentTimeMillis() < 0L) {
            direction = "";
         } else {
            if (this.getEndTime() - System.currentTimeMillis() > 0L) {
               direction = "后";
            } else {
               direction = "前";
            }

            // For example a target three days ahead gives amount "3", unit 天 and direction 后, so
            // date_str becomes "天后".
            if (days != 0) {
               amount = String.valueOf(days);
               unit = "天";
            } else if (hourCount != 0) {
               amount = String.valueOf(hourCount);
               unit = "小时";
            } else if (minuteCount != 0) {
               amount = String.valueOf(minuteCount);
               unit = "分";
            } else {
               amount = String.valueOf(secondCount);
               unit = "秒";
            }
         }

         // Padded breakdown such as "03天05小时00分钟12秒"; it is trimmed of leading zero parts near the
         // end of this method.
         this.setDetails_time(DateUtils.padTwoDigits(days) + "天" + DateUtils.padTwoDigits(hourCount) + "小时" + DateUtils.padTwoDigits(minuteCount) + "分钟" + DateUtils.padTwoDigits(secondCount) + "秒");
         this.setTargetDay(DateUtils.formatDotDate(this.getEndTime()));
         this.setTargetDay(this.getEndTime());
      } else {
         int minuteCount;
         int hourCount;
         int secondCount;
         // Repeating birthdays and anniversaries: the target is the next occurrence, so every
         // non-today result reads as 后.
         if (this.getRepeat() == 1) {
            Calendar target = Calendar.getInstance();
            int currentYear = target.get(Calendar.YEAR);
            target.setTimeInMillis(this.endTime);
            target.set(Calendar.YEAR, currentYear);
            Calendar now = Calendar.getInstance();
            // month * 30 + day roughly orders dates within a year; once passed, the repeat falls next year
            if (now.get(Calendar.MONTH) * 30 + now.get(Calendar.DAY_OF_MONTH) > target.get(Calendar.DAY_OF_MONTH) + target.get(Calendar.MONTH) * 30) {
               target.set(Calendar.YEAR, currentYear + 1);
            }

            long targetTime;
            if (lunar) {
               targetTime = this.getEndTime();
            } else {
               targetTime = target.getTimeInMillis();
            }

            this.setTargetDay(DateUtils.formatDotDate(targetTime));
            this.setTargetDay(targetTime);
            long diff = Math.abs(System.currentTimeMillis() - targetTime);
            days = DateUtils.toDays(diff);
            minuteCount = DateUtils.toMinutes(diff);
            hourCount = DateUtils.toHours(diff);
            secondCount = DateUtils.toSeconds(diff);
            // The occurrence already passed today (days 0, target behind now), so direction is
            // empty and the default 0 今天 is kept.
            if (days == 0 && targetTime < System.currentTimeMillis()) {
               this.setDetails_time("就是今天");
               direction = "";
            } else if (days >= 1) {
               amount = String.valueOf(days);
               direction = "后";
               unit = "天";
            } else if (hourCount != 0) {
               amount = String.valueOf(hourCount);
               direction = "后";
               unit = "小时";
            } else if (minuteCount != 0) {
               amount = String.valueOf(minuteCount);
               direction = "后";
               unit = "分";
            } else {
               amount = String.valueOf(secondCount);
               direction = "后";
               unit = "秒";
            }

            // Birthdays also get age, zodiac animal and constellation, all taken from the raw
            // stored endTime, not the lunar-converted one.
            if (this.getType().equals("1")) {
               Calendar birthCalendar = Calendar.getInstance();
               birthCalendar.setTimeInMillis(this.getEndTimeX());
               StringBuilder ageText = new StringBuilder();
               Date birthDate = new Date(this.getEndTimeX());
               Calendar today = Calendar.getInstance();
               if (today.before(birthDate)) {
                  throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
               }

               int nowYear = today.get(Calendar.YEAR);
               int nowMonth = today.get(Calendar.MONTH);
               int nowDay = today.get(Calendar.DAY_OF_MONTH);
               today.setTime(birthDate);
               int birthYear = today.get(Calendar.YEAR);
               int birthMonth = today.get(Calendar.MONTH);
               int birthDay = today.get(Calendar.DAY_OF_MONTH);
               // Subtracts one while this year's birthday is still ahead. Born 1990-08-20 and now
               // 2024-05-01: 34, and month 4 is before month 7, so 33. Born 1990-05-01 and now
               // 2024-05-01: the months match and 1 < 1 is false, so 34.
               int ageYears = nowYear - birthYear;
               if (nowMonth <= birthMonth && (nowMonth != birthMonth || nowDay < birthDay)) {
                  --ageYears;
               }

               ageText.append(ageYears);
               ageText.append("岁");
               this.setAge(ageText.toString());
               this.setAnimal(animals[birthCalendar.get(Calendar.YEAR) % 12]);
               int month = birthCalendar.get(Calendar.MONTH) + 1;
               int dayOfMonth = birthCalendar.get(Calendar.DAY_OF_MONTH);
               // startDays[m-1] is the first day of the sign that begins in month m, and the
               // 13-entry table repeats 摩羯座 at both ends. March 10 is before 21, so index 2 gives
               // 双鱼座; March 25 gives index 3, 白羊座; December 25 gives index 12 and January 5 gives
               // index 0, both 摩羯座.
               String[] constellations = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
               int[] startDays = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
               int monthIndex = month - 1;
               int constellationIndex = month;
               if (dayOfMonth < startDays[monthIndex]) {
                  constellationIndex = monthIndex;
               }

               this.setConstellation(constellations[constellationIndex]);
            }
         } else {
            // Non-repeating birthdays and anniversaries always read as 前 (ago), whether the date
            // is past or not. A minutes-only result keeps the default unit 分.
            long diff = Math.abs(this.getEndTime() - System.currentTimeMillis());
            days = DateUtils.toDays(diff);
            minuteCount = DateUtils.toMinutes(diff);
            hourCount = DateUtils.toHours(diff);
            secondCount = DateUtils.toSeconds(diff);
            if (days != 0) {
               amount = String.valueOf(days);
               defaultUnit = "天";
            } else if (hourCount != 0) {
               amount = String.valueOf(hourCount);
               defaultUnit = "小时";
            } else if (minuteCount != 0) {
               amount = String.valueOf(minuteCount);
            } else {
               amount = String.valueOf(secondCount);
               defaultUnit = "秒";
            }

            this.setTargetDay(DateUtils.formatDotDate(this.getEndTime()));
            this.setTargetDay(this.getEndTime());
            direction = "前";
            unit = defaultUnit;
         }

         this.setDetails_time(DateUtils.padTwoDigits(days) + "天" + DateUtils.padTwoDigits(hourCount) + "小时" + DateUtils.padTwoDigits(minuteCount) + "分钟" + DateUtils.padTwoDigits(secondCount) + "秒");
      }

      // date_str joins unit and direction (for example "天后"), while day_str holds only the number.
      this.setFront_str(direction);
      this.setDay_str(amount);
      this.setDate_str(unit + direction);
      // Exactly one of isBir, isMemory and isCountdown can be true, and none is for a day_type
      // outside 0 to 2.
      int dayType = this.day_type;
      boolean flag;
      if (dayType == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.isBir = flag;
      if (dayType == 2) {
         flag = true;
      } else {
         flag = false;
      }

      this.isMemory = flag;
      if (dayType == 0) {
         flag = true;
      } else {
         flag = false;
      }

      this.isCountdown = flag;
      // For a day_type outside 0 to 2, day_type_str keeps whatever value it had before.
      if (dayType != 0) {
         if (dayType != 1) {
            if (dayType == 2) {
               this.day_type_str = "纪念";
            }
         } else {
            this.day_type_str = "生日";
         }
      } else {
         this.day_type_str = "倒数";
      }

      // An empty direction (the today cases) is shown as 就是.
      String prefixText;
      if (this.getFront_str().isEmpty()) {
         prefixText = "就是";
      } else {
         prefixText = this.getFront_str();
      }

      this.prefix = prefixText;
      this.suffix = this.getDay_str();
      this.day_current = this.getDate_str();
      this.isNeedShowTips = this.hasLabel();
      // An empty direction was already replaced by 就是 above, so this is true when date_str carries
      // the 今天 unit, that is, in the today cases.
      this.isToday = this.prefix.isEmpty() || this.getDate_str().contains("今");
      this.isPass = System.currentTimeMillis() > this.targetDay_long;
      StringBuilder builder;
      // Titles over 14 characters become their first 13 plus "..", so a 20-character title shows
      // as 15 characters.
      if (this.getTitle().length() > 14) {
         builder = new StringBuilder();
         builder.append(this.getTitle().substring(0, 13));
         builder.append("..");
         this.title_show = builder.toString();
      } else {
         this.title_show = this.getTitle();
      }

      Calendar targetCalendar = Calendar.getInstance();
      targetCalendar.setTimeInMillis(this.targetDay_long);
      String topDate;
      if (lunar) {
         int lunarYear = Integer.parseInt(this.getLunnerDate().substring(0, 4));
         int lunarMonth = Integer.parseInt(this.getLunnerDate().substring(4, 6));
         int lunarDay = Integer.parseInt(this.getLunnerDate().substring(6, 8));
         Calendar yearCalendar = Calendar.getInstance();
         // July 1 of the stored lunar year always falls after lunar new year. This heading uses
         // the stored lunar year even for birthdays, unlike the date computation above.
         // lunarMonth is 1-based, hence lunarMonth - 1.
         yearCalendar.set(lunarYear, Calendar.JULY, 1);
         LunarDate lunarCalendar = new LunarDate(yearCalendar);
         builder = new StringBuilder();
         // The heading joins the first two characters of LunarDate's text for 1 July of that year,
         // the year in brackets, the lunar month name and the day name.
         builder.append(lunarCalendar.toString().substring(0, 2));
         builder.append("(");
         builder.append(lunarYear);
         builder.append("年)");
         builder.append(LunarDate.monthNames[lunarMonth - 1]);
         builder.append("月");
         builder.append(LunarDate.dayName(lunarDay));
         topDate = builder.toString();
      } else {
         topDate = DateUtils.format(this.targetDay_long, DateUtils.chineseDateFormat);
      }

      this.top_date = topDate;
      this.top_week = DateUtils.weekdayName(this.targetDay_long);
      String.valueOf(targetCalendar.get(Calendar.YEAR));
      int splitIndex;
      // An odd length puts the extra character in the first half: 7 characters split 4 + 3, and 6
      // split 3 + 3. With four or fewer, title2 keeps its earlier value (by default "").
      if (this.title.length() > 4) {
         this.needSplit = true;
         if (this.title.length() % 2 == 0) {
            splitIndex = this.title.length() / 2;
         } else {
            splitIndex = this.title.length() / 2 + 1;
         }
      } else {
         this.needSplit = false;
         splitIndex = 0;
      }

      if (this.needSplit) {
         this.title1 = this.title.substring(0, splitIndex);
         this.title2 = this.title.substring(splitIndex);
      } else {
         this.title1 = this.title;
      }

      if (this.picture_cut != null && this.picture_cut.length() > 10) {
         flag = true;
      } else {
         flag = false;
      }

      this.setShowCut(flag);
      // details_time starts with the padded day count, so "00" to "02" means fewer than three days
      // and selects the detailed time view.
      if (!this.details_time.startsWith("00") && !this.details_time.startsWith("01") && !this.details_time.startsWith("02")) {
         this.setViewtype(0);
         this.isShowDetailsTime = false;
      } else {
         this.isShowDetailsTime = true;
         this.setViewtype(1);
      }

      // A passed target reads 已到来 when it is today and 已过去 otherwise; a future one reads 还有.
      String preTextValue;
      if (this.isPass()) {
         if (this.isToday) {
            preTextValue = "已到来";
         } else {
            preTextValue = "已过去";
         }
      } else {
         preTextValue = "还有";
      }

      this.preText = preTextValue;
      // Strips the direction word, so "天后" becomes "天".
      this.beforeText = this.date_str.replace("前", "").replace("后", "");
      // Drops a leading zero-day part and any zero hour or minute part: "00天05小时00分钟12秒" becomes
      // "05小时12秒". This runs after the viewtype check above, which needs the untrimmed day prefix.
      this.details_time = this.details_time.replaceFirst("^00天", "").replace("00小时", "").replace("00分钟", "");
      this.betweenDay = this.getDay_str() + this.getDate_str();
      // days comes from whichever branch ran above. For example, an unpinned future record 45 days
      // away lands in bucket 3 (31 to 90 days).
      if (this.top != 1) {
         this.isTop = false;
         if (this.isPass()) {
            if (!this.isToday) {
               if (this.day_type == 2) {
                  this.sortType = 8;
               } else {
                  this.sortType = 9;
               }
            } else {
               this.sortType = 1;
            }
         } else if (days > 7) {
            if (days <= 30) {
               this.sortType = 2;
            } else if (days <= 90) {
               this.sortType = 3;
            } else if (days <= 180) {
               this.sortType = 4;
            } else if (days <= 360) {
               this.sortType = 5;
            } else if (days <= 720) {
               this.sortType = 6;
            } else {
               this.sortType = 7;
            }
         } else {
            this.sortType = 1;
         }
      } else {
         this.isTop = true;
         this.sortType = 0;
      }

      this.hasEmoji_boolean = this.hasEmoji();
      this.date_target = DateUtils.format(this.targetDay_long, DateUtils.dotDateFormat);
      if (this.hasEmoji_boolean) {
         this.viewtype = 2;
      } else {
         this.viewtype = 0;
      }

      // Progress is the share of time elapsed from start to target. With the start at 0 s, the
      // target at 100 s and now at 25 s it gives 25. Past the target it is capped at 100, while
      // there is no lower cap.
      if (this.isCountdown()) {
         if (this.getStartTime() < 10L) {
            this.setStartTime(this.getCreateTime());
         }

         int totalSeconds = (int)((this.getTargetDay_long() - this.getStartTime()) / 1000L);
         float elapsedSeconds = (float)((int)((System.currentTimeMillis() - this.getStartTime()) / 1000L));
         this.progress = (int)(elapsedSeconds / (float)totalSeconds * 100.0F);
         if (this.progress > 100) {
            this.progress = 100;
         }
      }

   }

   public boolean isBir() {
      return this.isBir;
   }

   public boolean isCountdown() {
      return this.isCountdown;
   }

   /**
    * Only createMethod 1 counts as created by the system.
    */
   public boolean isCreateBySystem() {
      boolean bySystem;
      if (this.createMethod == 1) {
         bySystem = true;
      } else {
         bySystem = false;
      }

      return bySystem;
   }

   public boolean isHasEmoji_boolean() {
      return this.hasEmoji_boolean;
   }

   public boolean isHasRecord() {
      return this.hasRecord;
   }

   public boolean isLunnerDate() {
      int lunner = this.isLunner;
      boolean lunnerDate = true;
      if (lunner != 1) {
         lunnerDate = false;
      }

      return lunnerDate;
   }

   /**
    * The default "NULL" and "" both count as no lunar date.
    */
   public boolean isLunnerDateEmpty() {
      return this.lunnerDate.isEmpty() || this.lunnerDate.equals("NULL");
   }

   public boolean isMemory() {
      return this.isMemory;
   }

   public boolean isNeedShowTips() {
      return this.isNeedShowTips;
   }

   public boolean isNeedSplit() {
      return this.needSplit;
   }

   public boolean isNull(String s) {
      boolean isNull;
      if (s != null && !s.isEmpty() && !"NULL".equals(s)) {
         isNull = false;
      } else {
         isNull = true;
      }

      return isNull;
   }

   public boolean isPass() {
      return this.isPass;
   }

   public boolean isShowCut() {
      return this.showCut;
   }

   public boolean isShowDetailsTime() {
      return this.isShowDetailsTime;
   }

   public boolean isShowPressed() {
      return this.showPressed;
   }

   public boolean isToday() {
      return this.isToday;
   }

   /**
    * Reads the persisted top value, not the isTop field that initTimes and setTop(boolean) write.
    */
   public boolean isTop() {
      boolean top;
      if (this.top == 1) {
         top = true;
      } else {
         top = false;
      }

      return top;
   }

   /**
    * Compares only user-edited content: text, title, raw endTime, both image paths, label, type
    * and colour. id, emoji, repeat, the lunar fields and color_dark are not compared, and day1 and
    * its compared strings must be non-null.
    */
   public boolean isequal(day day1) {
      // texts match when equal, or when one side is "NULL" and the other is empty
      return (day1.getText().equals(this.text) || "NULL".equals(this.text) && day1.getText().isEmpty()
            || "NULL".equals(day1.getText()) && this.text.isEmpty()) && day1.getTitle().equals(this.title)
            && day1.getEndTimeX() == this.endTime && day1.getPicture().equals(this.picture)
            && day1.getPicture_cut().equals(this.picture_cut) && day1.getLabel() == this.label
            && day1.getType().equals(this.type) && day1.getColor() == this.color;
   }

   public boolean needSycn() {
      int sync = this.need_sycn;
      boolean needSync = true;
      if (sync != 1) {
         needSync = false;
      }

      return needSync;
   }

   /**
    * need_sycn is set before the parent save so the flag is written in the same row.
    */
   @Override
   public boolean save() {
      this.setNeed_sycn(1);
      return super.save();
   }

   public void setAge(String age) {
      this.age = age;
   }

   public void setAlarmTime_str(String alarmTime_str) {
      this.alarmTime_str = alarmTime_str;
   }

   public void setAnimal(String animal) {
      this.animal = animal;
   }

   public void setBeforeText(String beforeText) {
      this.beforeText = beforeText;
   }

   public void setBetweenDay(String betweenDay) {
      this.betweenDay = betweenDay;
   }

   public void setBir(boolean isBir) {
      this.isBir = isBir;
   }

   public void setColor(int color) {
      this.color = color;
   }

   public void setColor_dark(int color_dark) {
      this.color_dark = color_dark;
   }

   public void setConstellation(String constellation) {
      this.constellation = constellation;
   }

   public void setCountdown(boolean isCountdown) {
      this.isCountdown = isCountdown;
   }

   public void setCover_album(String cover_album) {
      this.cover_album = cover_album;
   }

   public void setCreateMethod(int createMethod) {
      this.createMethod = createMethod;
   }

   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public void setDate_str(String date_str) {
      this.date_str = date_str;
   }

   public void setDate_target(String date_target) {
      this.date_target = date_target;
   }

   public void setDay(String day) {
      this.day = day;
   }

   public void setDayForDetails(String dayForDetails) {
      this.DayForDetails = dayForDetails;
   }

   public void setDay_current(String day_current) {
      this.day_current = day_current;
   }

   public void setDay_str(String day_str) {
      this.day_str = day_str;
   }

   public void setDay_type(int day_type) {
      this.day_type = day_type;
   }

   public void setDay_type_str(String day_type_str) {
      this.day_type_str = day_type_str;
   }

   public void setDetails_time(String details_time) {
      this.details_time = details_time;
   }

   public void setEmoji(String emoji) {
      this.emoji = emoji;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public void setEndTimeStr(String endTimeStr) {
      this.endTimeStr = endTimeStr;
   }

   public void setFront_str(String front_str) {
      this.front_str = front_str;
   }

   public void setHasEmoji_boolean(boolean hasEmoji_boolean) {
      this.hasEmoji_boolean = hasEmoji_boolean;
   }

   public void setHasRecord(boolean hasRecord) {
      this.hasRecord = hasRecord;
   }

   public void setHours(String hours) {
      this.hours = hours;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setInfo(String info) {
      this.info = info;
   }

   public void setIsFinish(int isFinish) {
      this.isFinish = isFinish;
   }

   public void setIsLunner(int isLunner) {
      this.isLunner = isLunner;
   }

   public void setItemType(int itemType) {
      this.itemType = itemType;
   }

   public void setLabel(long label) {
      this.label = label;
   }

   public void setLabel_str(String label_str) {
      this.label_str = label_str;
   }

   public void setLinkAlbum(long linkAlbum) {
      this.linkAlbum = linkAlbum;
   }

   public void setLunnerDate(String lunnerDate) {
      this.lunnerDate = lunnerDate;
   }

   public void setMatrix(String matrix) {
      this.matrix = matrix;
   }

   public void setMemory(boolean isMemory) {
      this.isMemory = isMemory;
   }

   public void setMins(String mins) {
      this.mins = mins;
   }

   public void setNeedShowTips(boolean isNeedShowTips) {
      this.isNeedShowTips = isNeedShowTips;
   }

   public void setNeedSplit(boolean needSplit) {
      this.needSplit = needSplit;
   }

   public void setNeed_sycn(int need_sycn) {
      this.need_sycn = need_sycn;
   }

   public void setPass(boolean isPass) {
      this.isPass = isPass;
   }

   public void setPath_cover_details(String path_cover_details) {
      this.path_cover_details = path_cover_details;
   }

   public void setPic_cut_name(String pic_cut_name) {
      this.pic_cut_name = pic_cut_name;
   }

   public void setPic_name(String pic_name) {
      this.pic_name = pic_name;
   }

   public void setPicture(String picture) {
      this.picture = picture;
   }

   public void setPicture_cut(String picture_cut) {
      this.picture_cut = picture_cut;
   }

   public void setPreText(String preText) {
      this.preText = preText;
   }

   public void setPrefix(String prefix) {
      this.prefix = prefix;
   }

   public void setProgress(int progress) {
      this.progress = progress;
   }

   public void setRepeat(int repeat) {
      this.repeat = repeat;
   }

   public void setSeconds(String seconds) {
      this.seconds = seconds;
   }

   public void setShowCut(boolean showCut) {
      this.showCut = showCut;
   }

   public void setShowDetailsTime(boolean isShowDetailsTime) {
      this.isShowDetailsTime = isShowDetailsTime;
   }

   public void setShowPressed(boolean showPressed) {
      this.showPressed = showPressed;
   }

   public void setSortType(int sortType) {
      this.sortType = sortType;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setSuffix(String suffix) {
      this.suffix = suffix;
   }

   /**
    * Besides the timestamp, this sets the sort weight: the target minus AppState.todayTime, in
    * ms. A target 5000 ms before the offset gets weight 0; one 15000 ms before keeps -15000.
    * setTargetDay_long does not touch the weight.
    */
   public void setTargetDay(long targetDay_long) {
      this.targetDay_long = targetDay_long;
      long diff = targetDay_long - AppState.todayTime;
      this.weight = diff;
      // targets less than ten seconds in the past weigh as zero
      if (diff < 0L && -10000L < diff) {
         this.weight = 0L;
      }

   }

   /**
    * Display string only; it leaves targetDay_long and weight unchanged.
    */
   public void setTargetDay(String targetDay) {
      this.targetDay = targetDay;
   }

   public void setTargetDay_long(long targetDay_long) {
      this.targetDay_long = targetDay_long;
   }

   public void setText(String text) {
      this.text = text;
   }

   public void setTextForDetails(String textForDetails) {
      this.textForDetails = textForDetails;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setTitle1(String title1) {
      this.title1 = title1;
   }

   public void setTitle2(String title2) {
      this.title2 = title2;
   }

   public void setTitle_show(String title_show) {
      this.title_show = title_show;
   }

   public void setToday(boolean isToday) {
      this.isToday = isToday;
   }

   /**
    * Sets the persisted pin flag; 1 pins the record.
    */
   public void setTop(int top) {
      this.top = top;
   }

   /**
    * Sets only the transient isTop field; the stored top column and isTop() are unaffected.
    */
   public void setTop(boolean isTop) {
      this.isTop = isTop;
   }

   public void setTop_date(String top_date) {
      this.top_date = top_date;
   }

   public void setTop_week(String top_week) {
      this.top_week = top_week;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setViewtype(int viewtype) {
      this.viewtype = viewtype;
   }

   public void setWeight(long weight) {
      this.weight = weight;
   }

   /**
    * Includes only the fields isequal compares, minus the dark colour but plus repeat.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("day{title='");
      builder.append(this.title);
      builder.append('\'');
      builder.append(", endTime=");
      builder.append(this.endTime);
      builder.append(", picture='");
      builder.append(this.picture);
      builder.append('\'');
      builder.append(", type='");
      builder.append(this.type);
      builder.append('\'');
      builder.append(", label=");
      builder.append(this.label);
      builder.append(", text='");
      builder.append(this.text);
      builder.append('\'');
      builder.append(", picture_cut='");
      builder.append(this.picture_cut);
      builder.append('\'');
      builder.append(", color=");
      builder.append(this.color);
      builder.append(", color_dark=");
      builder.append(this.color_dark);
      builder.append(", repeat=");
      builder.append(this.repeat);
      builder.append('}');
      return builder.toString();
   }

   /**
    * Unlike save, this does not set need_sycn, so an update alone leaves the sync flag as it was.
    */
   @Override
   public int update(long id) {
      return super.update(id);
   }
}
