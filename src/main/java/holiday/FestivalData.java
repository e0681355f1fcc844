/*
 * Computes and saves, through LitePal, the dated festival rows for one Gregorian year, and looks
 * up a display color and a description text by festival name. addYearFestivals works in four
 * passes, each calling save() on new festival objects: Father's and Mother's Day found by counting
 * Sundays, fixed Gregorian dates, lunar dates converted with LunarCalendar.toSolar (plus the eve
 * derived from Spring Festival), and the solar terms computed from LunarTable constants. Nothing
 * in it checks for rows already stored, so each call saves a fresh set. getColor and
 * getDescription fill their static maps on the first call that finds them empty, and
 * getNextFestival reads saved rows back by their weigh value.
 */
package holiday;

import utils.FileUtils;
import state.AppState;
import com.elderex.days.festivals.festival;
import com.tencent.mmkv.MMKV;

import lunar.LunarCalendar;
import solarterm.SolarTermData;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.litepal.LitePal;

/**
 * All members are static, so both lookup maps are shared by every caller for the life of the
 * class.
 */
public class FestivalData {//生成节日
    // 节日名称对应的颜色
    public static Map<String, String> colorMap = new HashMap<>();
    // 节日名称对应的简介
    public static Map<String, String> descriptionMap = new HashMap<>();
    // 节日信息
    public static final String[] fixedFestivals = {
            "0101 元旦",
            "0214 情人节",
            "0308 妇女节",
            "0312 植树节",
            "0315 消费权益日",
            "0401 愚人节",
            "0501 劳动节",
            "0504 青年节",
            "0512 护士节",
            "0601 儿童节",
            "0701 建党节",
            "0801 建军节",
            "0909 毛泽东逝世纪念",
            "0910 教师节",
            "1001 国庆节",
            "1111 光棍节",
            "1112 孙中山诞辰纪念日",
            "1220 澳门回归纪念日",
            "1225 圣诞节",
            "1226 毛泽东诞辰纪念"
    };
    /**
     * Uses the same "MMDD name" layout as fixedFestivals, but MMDD is a lunar month and day.
     * addYearFestivals splits each entry on a single space and reads the first two digits as the
     * month and the rest as the day, so a name must contain no space.
     */
    public static final String[] lunarFestivals = {
            "0101 春节",
            "0115 元宵节",
            "0202 龙抬头",
            "0505 端午节",
            "0707 七夕",
            "0715 中元节",
            "0815 中秋节",
            "0909 重阳节",
            "1208 腊八节",
            "1224 小年"
    };

    /**
     * Saves every festival row for Year. Year must lie inside LunarCalendar.yearInfo, which is
     * indexed by Year − 1900, and the solar-term pass only accepts 1901 to 2100. Outside that
     * range the RuntimeException is thrown only after the earlier passes have already saved their
     * rows.
     */
    public static void addYearFestivals(int Year) {
        // 父亲节：6月的第三个星期日
        Calendar cal2 = Calendar.getInstance();
        // Setting the day to 1 before changing the month stops the lenient Calendar from rolling
        // over. If today were the 31st, setting MONTH to June would resolve to June 31, which
        // becomes July 1.
        cal2.set(Calendar.DAY_OF_MONTH, 1);
        cal2.set(Calendar.YEAR, Year);
        cal2.set(Calendar.YEAR, Year);
        cal2.set(Calendar.MONTH, 5); // 当YEAR年的6月份
        // June always has 30 days, so this bounds the scan to days 1 through 30.
        int maxDays = cal2.getActualMaximum(Calendar.DAY_OF_MONTH);
        int sundayNum = 0;
        // Walks the month day by day and stops on the third Sunday, leaving cal2 on that date. In
        // June 2024 the 1st is a Saturday, so the Sundays are the 2nd, 9th and 16th and the loop
        // breaks at 16. Every month has at least four Sundays, so the break is always reached.
        for (int i = 1; i <= maxDays; i++) {
            cal2.set(Calendar.DAY_OF_MONTH, i);
            if (cal2.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                sundayNum++;
                if (sundayNum == 3) {
                    break;
                }
            }
        }
        // Both values are read back from cal2 rather than assumed, so q is 6 and w is the day
        // where the loop stopped.
        int q=cal2.get(Calendar.MONTH)+1;
        int w=cal2.get(Calendar.DAY_OF_MONTH);
        festival mqj =new festival(Year, q, w, "父亲节", true, true);
        mqj.save();

        // 母亲节：5月的第二个星期日
        cal2.set(Calendar.YEAR, Year);
        // cal2 still holds the June day found above, which is at most 21 for a third Sunday. May
        // can hold that day, so switching the month causes no rollover before the loop resets the
        // day.
        cal2.set(Calendar.MONTH, 4); // 当YEAR年的5月份
        maxDays = cal2.getActualMaximum(Calendar.DAY_OF_MONTH);
        sundayNum = 0;
        // Runs the same scan but stops at the second Sunday. In May 2024 the 1st is a Wednesday,
        // so the Sundays fall on the 5th and 12th and the result is May 12.
        for (int i = 1; i <= maxDays; i++) {
            cal2.set(Calendar.DAY_OF_MONTH, i);
            if (cal2.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                sundayNum++;
                if (sundayNum == 2) {
                    break;
                }
            }
        }
        q=cal2.get(Calendar.MONTH)+1;
        w=cal2.get(Calendar.DAY_OF_MONTH);
        festival fqj =new festival(Year, q, w, "母亲节", true, true);
        fqj.save();

            // 添加和保存阳历节日信息
        for (String festivalInfo: fixedFestivals) {
            // For "0214 情人节" the split gives "0214" and "情人节". substring(0, 2) gives "02", which
            // parses to 2, and substring(2) gives "14", so each entry needs exactly four leading
            // digits.
            String[] festivalParts = festivalInfo.split(" ");
            int festivalMonth = Integer.parseInt(festivalParts[0].substring(0, 2));
            int festivalDay = Integer.parseInt(festivalParts[0].substring(2));
            String festivalName = festivalParts[1];
            festival fd = new festival(Year, festivalMonth, festivalDay, festivalName, true, true);
            fd.save();
        }
// 添加和保存农历节日信息
        int leapMonth = (LunarCalendar.yearInfo[Year - 1900] & 0xf00000) >> 20; // 闰月信息
        // Unlike the Gregorian pass, each row here is saved with whatever date toSolar returns, so
        // its year can differ from Year. An entry late in the lunar year, such as 1224, is saved
        // under the Gregorian year in which it actually falls.
        for (String festivalInfo: lunarFestivals) {
                String[] festivalParts = festivalInfo.split(" ");
                int festivalMonth = Integer.parseInt(festivalParts[0].substring(0, 2));
                int festivalDay = Integer.parseInt(festivalParts[0].substring(2));
                // A festival falls in the regular month even in a year whose leap month has its
                // number (leapMonth, from bits 20–23 of LunarCalendar.yearInfo[Year - 1900]).
                boolean isLeap = false;
                // The result is read as {year, month, day} by the three lines below.
                int[] solarDate = LunarCalendar.toSolar(Year, festivalMonth, festivalDay, isLeap);
                int solarYear = solarDate[0];
                int solarMonth = solarDate[1];
                int solarDay = solarDate[2];
                String festivalName = festivalParts[1];
                festival fd = new festival(solarYear, solarMonth, solarDay, festivalName, true, true);
                fd.save();
                // The eve is taken as the Gregorian day before Spring Festival rather than from a
                // fixed lunar date, so it comes out right whether the last lunar month has 29 or
                // 30 days. It relies on fd.getWeigh() holding epoch milliseconds, which is how the
                // next lines read it.
                if (fd.getName().equals("春节")){
                    Calendar calendar= Calendar.getInstance();
                    calendar.setTimeInMillis(fd.getWeigh());
                    // Subtracting from DAY_OF_YEAR with add() carries across month and year edges.
                    // Spring Festival on 10 Feb 2024 gives 9 Feb, and a Spring Festival on 1 Jan
                    // would give 31 Dec of the year before.
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    int a=calendar.get(Calendar.YEAR);
                    int b=calendar.get(Calendar.MONTH)+1;
                    int c=calendar.get(Calendar.DAY_OF_MONTH);
                    festival fe=new festival(a,b,c,"除夕",true,true);
                    fe.save();
                }
        }
            // 添加和保存二十四节气信息
        Date[] date = new Date[SolarTermData.termNames.length];
        // Fills date[] in parallel with SolarTermData.termNames, one estimated instant per term.
        // The second loop takes only the month from each entry.
        for (int i = 0; i < SolarTermData.termNames.length; i++) {
            // 节气时刻 = 1900年基准时刻 + 年数*回归年毫秒数 + 节气在一年中的分钟偏移
            long utcTime = SolarTermData.termMinutes[i] * 60000L + (Year - 1900) * 31556925974L;
            long baseTime;
            // SolarTermData.utcCalendar is a shared static. The class lock stops two threads from
            // both creating it here. The inner lock on the calendar covers the clear/set/get
            // sequence, which would yield a wrong base if another thread changed its fields in
            // between.
            synchronized (SolarTermData.class) {
                if (SolarTermData.utcCalendar == null) {
                    SolarTermData.utcCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                }
                synchronized (SolarTermData.utcCalendar) {
                    // clear() resets every field, including milliseconds, which the set(...) call
                    // below does not touch. Without it the base could carry leftover fields from
                    // an earlier use.
                    SolarTermData.utcCalendar.clear();
                    SolarTermData.utcCalendar.set(1900, 0, 6, 2, 5, 0);
                    // The base is computed the same way on every iteration, so baseTime has the
                    // same value for each term.
                    baseTime = SolarTermData.utcCalendar.getTimeInMillis();
                }
            }
            // Date keeps UTC milliseconds, but getMonth() later reads the month in the default
            // time zone.
            date[i] = new Date(baseTime + utcTime);
        }
        for (int i = 0; i < SolarTermData.termNames.length; i++) {
            String solarTermKey;
            // Maps each Chinese term name to the key that LunarTable.termIndex expects. A name not
            // listed falls through to the LICHUN key and so gets the 立春 offset.
            switch (SolarTermData.termNames[i]) {
                case "小寒":
                    solarTermKey = "XIAOHAN";
                    break;
                case "大寒":
                    solarTermKey = "DAHAN";
                    break;
                case "立春":
                    solarTermKey = "LICHUN";
                    break;
                case "雨水":
                    solarTermKey = "YUSHUI";
                    break;
                case "惊蛰":
                    solarTermKey = "JINGZHE";
                    break;
                case "春分":
                    solarTermKey = "CHUNFEN";
                    break;
                case "清明":
                    solarTermKey = "QINGMING";
                    break;
                case "谷雨":
                    solarTermKey = "GUYU";
                    break;
                case "立夏":
                    solarTermKey = "LIXIA";
                    break;
                case "小满":
                    solarTermKey = "XIAOMAN";
                    break;
                case "芒种":
                    solarTermKey = "MANGZHONG";
                    break;
                case "夏至":
                    solarTermKey = "XIAZHI";
                    break;
                case "小暑":
                    solarTermKey = "XIAOSHU";
                    break;
                case "大暑":
                    solarTermKey = "DASHU";
                    break;
                case "立秋":
                    solarTermKey = "LIQIU";
                    break;
                case "处暑":
                    solarTermKey = "CHUSHU";
                    break;
                case "白露":
                    solarTermKey = "BAILU";
                    break;
                case "秋分":
                    solarTermKey = "QIUFEN";
                    break;
                case "寒露":
                    solarTermKey = "HANLU";
                    break;
                case "霜降":
                    solarTermKey = "SHUANGJIANG";
                    break;
                case "立冬":
                    solarTermKey = "LIDONG";
                    break;
                case "小雪":
                    solarTermKey = "XIAOXUE";
                    break;
                case "大雪":
                    solarTermKey = "DAXUE";
                    break;
                case "冬至":
                    solarTermKey = "DONGZHI";
                    break;
                default:
                    solarTermKey = "LICHUN";
                    break;
            }
            // 计算每个节气的公历日期
            int month = date[i].getMonth() + 1;
            String termName = solarTermKey;
            Map stemTable = LunarTable.stemTable;
            int centuryIndex;
            // str is also the key passed to both sumDelta calls, so its spelling must match the
            // keys in LunarTable's tables.
            String str = termName.trim().toUpperCase();
            // k selects the column of LunarTable.offsets and is the index tested in the leap-year
            // case below.
            int k = LunarTable.termIndex(str);
            // centuryIndex picks the row of LunarTable.offsets: 1901–2000 use row 0 and 2001–2100
            // use row 1. Year 2000 falls in row 0 even though its y below is 0.
            if (Year > 1900 && Year <= 2000) {
                centuryIndex = 0;
            } else if (Year > 2000 && Year <= 2100) {
                centuryIndex = 1;
            } else {
                // This is reached after both Sunday-based holidays, the Gregorian and lunar
                // festivals, and any earlier terms have been saved, so a failing year leaves those
                // rows behind.
                throw new RuntimeException("不支持此年份：" + Year + "，目前只支持1901年到2100年的时间范围");
            }
            double C = LunarTable.offsets[centuryIndex][k];
            // Takes the two-digit year: 2023 gives 23, while both 2000 and 2100 give 0.
            int y = ((int) (Year % 100));
            // leapY starts equal to y and is lowered by one only inside the test below. For 2100,
            // y is 0 and 2100 % 400 is 100, so the test fails and the count stays floor(0 / 4) =
            // 0.
            int leapY = y;
            // In leap years, term indexes 0, 1, 22 and 23 (before March 1) count leap years from
            // Y − 1. For 2000, y is 0 and the year is divisible by 400, so that count uses −1.
            if (((Year % 4 == 0) && (y != 0)) || (Year % 400 == 0)) {
                boolean vc = (((k == 22) || (k == 23)) || ((k == 0) || (k == 1)));
                if (vc) {
                    leapY = y - 1; // 如果年份是闰年，且节气索引为22、23、0、1时，则闰年数=[(Y-1)/4]
                }
            }
            // Day = floor(Y × 0.2422 + C) − floor(leapY / 4). With an illustrative C of 4.0 and Y =
            // 23, this gives floor(9.5706) − 5 = 4. The casts truncate toward zero.
            int day = (int) (C + y * 0.2422) - ((int) (leapY / 4)); // 国历每年的节气的日期=【Y*0.2422+C】-闰年数
            // 加上特定年份的修正值
            day = day + LunarTable.sumDelta(LunarTable.branchTable, Year, str, -1) + LunarTable.sumDelta(stemTable, Year, str, 1);
            // The row is saved under Year, with the month taken from date[i] and the day from the
            // formula. This pass passes false as the fifth constructor argument, while every other
            // pass passes true.
            festival jy =new festival(Year, month, day, SolarTermData.termNames[i], false, true);
            jy.save();
        }
    }

    /**
     * Fills colorMap on the first call that finds it empty, then looks up name and returns a
     * "#RRGGBB" string. A name not in the map, including null (HashMap accepts null lookups), gets
     * "#000000".
     */
    public static String getColor(String name) {
        if (colorMap.isEmpty()) {
            // Some names share a color: 白露 and 芒种 both use #48861A, and 元旦 and 龙抬头 both use
            // #E5343C.
            colorMap.put("白露", "#48861A");
            colorMap.put("除夕", "#C13221");
            colorMap.put("处暑", "#406B30");
            colorMap.put("春分", "#669A6B");
            colorMap.put("大寒", "#5C92D9");
            colorMap.put("大暑", "#7995AF");
            colorMap.put("大雪", "#8E96A1");
            colorMap.put("冬至", "#8E9B43");
            colorMap.put("父亲节", "#4F535C");
            colorMap.put("妇女节", "#B22021");
            colorMap.put("谷雨", "#57C380");
            colorMap.put("国庆节", "#D12921");
            colorMap.put("寒露", "#30285B");
            colorMap.put("建党节", "#C1262D");
            colorMap.put("建军节", "#BA2322");
            colorMap.put("教师节", "#2E6955");
            colorMap.put("惊蛰", "#637066");
            colorMap.put("腊八节", "#85463D");
            colorMap.put("劳动节", "#DB987D");
            colorMap.put("立春", "#123056");
            colorMap.put("立冬", "#829097");
            colorMap.put("立秋", "#685418");
            colorMap.put("立夏", "#3D4954");
            colorMap.put("儿童节", "#E28639");
            colorMap.put("芒种", "#48861A");
            colorMap.put("母亲节", "#DC6641");
            colorMap.put("七夕", "#747BBB");
            colorMap.put("青年节", "#22579B");
            colorMap.put("清明", "#45645B");
            colorMap.put("情人节", "#524D75");
            colorMap.put("秋分", "#5D7788");
            colorMap.put("霜降", "#77A0C6");
            colorMap.put("夏至", "#457868");
            colorMap.put("小满", "#577360");
            colorMap.put("小暑", "#6DB07A");
            colorMap.put("小雪", "#73A3B4");
            colorMap.put("端午节", "#84CB9A");
            colorMap.put("雨水", "#66B099");
            colorMap.put("元旦", "#E5343C");
            colorMap.put("元宵节", "#40102A");
            colorMap.put("植树节", "#6D6D30");
            colorMap.put("中秋节", "#F4CD75");
            colorMap.put("中元节", "#F2C05D");
            colorMap.put("重阳节", "#949494");
            colorMap.put("消费权益日", "#E33831");
            colorMap.put("愚人节", "#D1C243");
            colorMap.put("护士节", "#9EBCDE");
            colorMap.put("毛泽东诞辰纪念", "#191816");
            colorMap.put("毛泽东逝世纪念", "#191816");
            colorMap.put("光棍节", "#0F3655");
            colorMap.put("孙中山诞辰纪念日", "#422D1C");
            colorMap.put("澳门回归纪念日", "#91392B");
            colorMap.put("春节", "#F93125");
            colorMap.put("小年", "#9C292B");
            colorMap.put("圣诞节", "#4D7540");
            colorMap.put("小寒", "#7CAAE2");
            colorMap.put("龙抬头", "#E5343C");
        }
        if (colorMap.containsKey(name)) {
            return colorMap.get(name);
        } else {
            return "#000000";
        }
    }

    /**
     * Follows the same lazy fill-then-look-up pattern as getColor. A name that is not in the map
     * gets the fixed text in the else branch instead of null.
     */
    public static String getDescription(String festivalName) {
        if (descriptionMap.isEmpty()) {
            descriptionMap.put("白露", "白露，是“二十四节气”中的第15个节气，秋季第3个节气，干支历申月的结束与酉月的起始。斗指癸；太阳达黄经165度；于公历9月7-9日交节。“白露”是反映自然界寒气增长的重要节气");
            descriptionMap.put("除夕", "除夕，为岁末的最后一天夜晚。岁末的最后一天称为“岁除”，意为旧岁至此而除，另换新岁。");
            descriptionMap.put("处暑", "处暑，是二十四节气之第十四个节气。斗指戊（西南方）；太阳黄经达150°；于每年公历8月22-24日交节。处暑，即为“出暑”，是炎热离开的意思。");
            descriptionMap.put("春分", "春分，是二十四节气之一，春季第四个节气。斗指壬，太阳黄经达0°， 于每年公历3月19-22日交节。");
            descriptionMap.put("大寒", "大寒，是二十四节气中的最后一个节气。斗指丑；太阳黄经达300°；于每年公历1月20—21日交节。大寒同小寒一样，也是表示天气寒冷程度的节气，大寒是天气寒冷到极致的意思。");
            descriptionMap.put("大暑", "大暑，二十四节气之一，夏季最后一个节气。斗指丙；太阳黄经为120°；公历7月22—24日交节。“暑”是炎热的意思，大暑，指炎热之极。");
            descriptionMap.put("大雪", "大雪，是二十四节气中的第21个节气，冬季的第三个节气。斗指癸，太阳到达黄经255度，交节时间为每年公历12月6-8日。大雪节气是干支历子月的起始，标志着仲冬时节正式开始。");
            descriptionMap.put("冬至", "冬至，又称日南至、冬节、亚岁等，兼具自然与人文两大内涵，既是二十四节气中一个重要的节气，也是中国民间的传统祭祖节日。");
            descriptionMap.put("端午节", "端午节，又称端阳节、龙舟节、重午节、天中节等，是集拜神祭祖、祈福辟邪、欢庆娱乐和饮食为一体的民俗大节。端午节源于自然天象崇拜，由上古时代祭龙演变而来。");
            descriptionMap.put("父亲节", "父亲节，顾名思义是感恩父亲的节日。约始于二十世纪初，起源于美国，现已广泛流传于世界各地，节日日期因地域而存在差异。");
            descriptionMap.put("妇女节", "“三八节”和“三八妇女节”。是在每年的3月8日为庆祝妇女在经济、政治和社会等领域作出的重要贡献和取得的巨大成就而设立的节日。");
            descriptionMap.put("谷雨", "谷雨，是二十四节气之第6个节气，春季的最后一个节气。斗指辰；太阳黄经为30°；于每年公历4月19日—21日交节。谷雨取自“雨生百谷“之意。");
            descriptionMap.put("国庆节", "国庆节是由一个国家制定的用来纪念国家本身的法定假日。它们通常是这个国家的独立、宪法的签署、元首诞辰或其他有重大纪念意义的周年纪念日；也有些是这个国家守护神的圣人节。");
            descriptionMap.put("寒露", "寒露，是二十四节气之第十七个节气，秋季的第五个节气。斗指戊；太阳到达黄经195°；在每年公历10月7日-9日交节。寒露，是深秋的节令，干支历戌月的起始。");
            descriptionMap.put("建党节", "中国共产党于1921年7月23日成立后，在反动军阀政府的残暴统治之下，只能处于秘密状态，没有公开进行活动的环境。在大革命时期，党忙于国共合作、开展工农运动和支援北伐战争，没有条件对党的诞生进行纪念。");
            descriptionMap.put("建军节", "八一建军节（Army Day）是中国人民解放军建军纪念日，定为每年的八月一日，由中国人民革命军事委员会设立，为纪念中国工农红军成立的节日。");
            descriptionMap.put("教师节", "教师节，旨在肯定教师为教育事业所做的贡献。在中国近现代史上有多个日期曾作为教师节。直至1985年，第六届全国人大常委会第九次会议通过了国务院关于建立教师节的议案，才真正确定了1985年9月10日为中国第一个教师节。");
            descriptionMap.put("惊蛰", "惊蛰，又名“启蛰”，是二十四节气中的第三个节气。斗指丁，太阳到达黄经345°，于公历3月5-6日交节。惊蛰反映的是自然生物受节律变化影响而出现萌发生长的现象。");
            descriptionMap.put("龙抬头", "龙抬头（农历二月二日），又称春耕节、农事节、青龙节、春龙节等，是中国民间传统节日。“龙”指的是二十八宿中的东方苍龙七宿星象，每岁仲春卯月（斗指正东）之初，“龙角星”就从东方地平线上升起，故称“龙抬头”。");
            descriptionMap.put("腊八节", "腊八节，即每年农历十二月初八，又称为“法宝节”“佛成道节”“成道会”等。本为佛教纪念释迦牟尼佛成道之节日，后逐渐也成为民间节日。 ");
            descriptionMap.put("劳动节", "国际劳动节又称“五一国际劳动节”“国际示威游行日”（International Workers' Day或者May Day），是世界上80多个国家的全国性节日。定在每年的五月一日。它是全世界劳动人民共同拥有的节日。");
            descriptionMap.put("立春", "立春，为二十四节气之首。立，是“开始”之意；春，代表着温暖、生长。 二十四节气最初是依据“斗转星移”制定，当北斗七星的斗柄指向寅位时为立春。");
            descriptionMap.put("立冬", "立冬，是二十四节气中的第十九个节气，斗柄指向西北方位，太阳黄经达225°，于每年公历11月7-8日之间交节。立冬是季节类节气，表示自此进入了冬季。立，建始也；冬，终也，万物收藏也。");
            descriptionMap.put("立秋", "立秋，是二十四节气中第13个节气，秋季的第一个节气，一般在每年公历8月7或8日。");
            descriptionMap.put("立夏", "立夏，是二十四节气中的第7个节气，夏季的第一个节气，交节时间在每年公历5月05-07日。此时北斗七星的斗柄指向东南方，太阳黄经达45°。");
            descriptionMap.put("儿童节", "国际儿童节（又称儿童节，International Children's Day）定于每年的6月1日。为了悼念1942年6月10日的利迪策惨案和全世界所有在战争中死难的儿童，反对虐杀和毒害儿童，以及保障儿童权利。");
            descriptionMap.put("芒种", "芒种，又名“忙种”，是二十四节气之第九个节气，夏季的第三个节气，干支历午月的起始。斗指巳，太阳黄经达75°，于每年公历6月5-7日交节。芒种，是“有芒之谷类作物可种”的意思。");
            descriptionMap.put("母亲节", "母亲节（Mother's Day），是一个感谢母亲的节日。现代的母亲节起源于美国，是每年5月的第二个星期日。母亲们在这一天通常会收到礼物，康乃馨被视为献给母亲的花，而中国的母亲花是萱草花，又叫忘忧草。");
            descriptionMap.put("七夕", "七夕节，又称七巧节、七姐节、女儿节、乞巧节、七娘会、七夕祭、牛公牛婆日、巧夕等，是中国民间的传统节日。七夕节由星宿崇拜衍化而来，为传统意义上的七姐诞，因拜祭“七姐”活动在七月七晚上举行，故名“七夕”。");
            descriptionMap.put("青年节", "五四青年节源于中国1919年反帝爱国的“五四运动”，五四爱国运动是一次彻底的反对帝国主义和封建主义的爱国运动，也是中国新民主主义革命的开始。1939年，陕甘宁边区西北青年救国联合会规定5月4日为中国青年节。");
            descriptionMap.put("清明", "清明节，又称踏青节、行清节、三月节、祭祖节等，节期在仲春与暮春之交。清明节源自上古时代的祖先信仰与春祭礼俗，兼具自然与人文两大内涵，既是自然节气点，也是传统节日。");
            descriptionMap.put("情人节", "情人节，又称圣瓦伦丁节或圣华伦泰节，日期在每年公历的2月14日，是西方国家的传统节日之一，起源于基督教。如今已经成为全世界著名的浪漫节日，但是不同国家的人们表达爱意的方式却各不相同。");
            descriptionMap.put("秋分", "秋分，是二十四节气之第十六个节气，秋季第四个节气。斗指酉；太阳达黄经180°；于每年的公历9月22-24日交节。秋分这天太阳几乎直射地球赤道，全球各地昼夜等长。");
            descriptionMap.put("霜降", "霜降，是二十四节气中的第十八个节气，秋季的最后一个节气。斗指戌；太阳黄经为210°；于每年公历10月23—24日交节。进入霜降节气后，深秋景象明显，冷空气南下越来越频繁。");
            descriptionMap.put("夏至", "夏至，是二十四节气的第10个节气。斗指午；太阳黄经90°；于公历6月21-22日交节。夏至是太阳北行的转折点，夏至这天过后太阳将走\"回头路\"，太阳光直射点开始从北回归线（北纬23°26'）向南移动。");
            descriptionMap.put("小满", "小满，“二十四节气”之一，是夏季的第二个节气。小满，斗指甲，太阳达黄经60°，于每年公历5月20—22日交节。小满节气意味着进入了大幅降水的雨季，雨水开始增多，往往会出现持续大范围的强降水。");
            descriptionMap.put("小暑", "小暑，是二十四节气之第十一个节气，干支历午月的结束以及未月的起始。斗指辛，太阳到达黄经105度，于每年公历7月6-8日交节。暑，是炎热的意思，小暑为小热，还不十分热。意指天气开始炎热，但还没到最热。");
            descriptionMap.put("小雪", "小雪，是二十四节气中的第20个节气，冬季第2个节气，时间在每年公历11月22或23日，即太阳到达黄经240°时。小雪是反映降水与气温的节气，它是寒潮和强冷空气活动频数较高的节气。小雪节气的到来，意味着天气会越来越冷、降水量渐增。");
            descriptionMap.put("雨水", "雨水，是二十四节气之第2个节气。斗指壬；太阳到达黄经330°；每年公历2月18-20日交节。雨水节气的含义是降雨开始，降雨量级多以小雨或毛毛细雨为主。");
            descriptionMap.put("元旦", "元旦，即公历的1月1日，是世界多数国家通称的“新年”。元，谓“始”，凡数之始称为“元”；旦，谓“日”；“元旦”即“初始之日”的意思。");
            descriptionMap.put("元宵节", "元宵节，中国的传统节日之一，又称上元节、小正月、元夕或灯节，时间为每年农历正月十五。");
            descriptionMap.put("植树节", "植树节是按照法律规定宣传保护树木，并组织动员群众积极参加以植树造林为活动内容的节日。按时间长短可分为植树日、植树周和植树月，共称为国际植树节。");
            descriptionMap.put("中秋节", "中秋节，又称祭月节、月光诞、月夕、秋节、仲秋节、拜月节、月娘节、月亮节、团圆节等，是中国民间的传统节日。中秋节源自天象崇拜，由上古时代秋夕祭月演变而来。");
            descriptionMap.put("中元节", "中元节，是道教名称，民间世俗称为七月半、七月十四、祭祖节，佛教则称为盂兰盆节。节日习俗主要有祭祖、放河灯、祀亡魂、焚纸锭、祭祀土地等。它的诞生可追溯到上古时代的祖灵崇拜以及相关时祭。");
            descriptionMap.put("重阳节", "重阳节，是中国民间传统节日，节期在每年农历九月初九。“九”数在《易经》中为阳数，“九九”两阳数相重，故曰“重阳”；因日与月皆逢九，故又称为“重九”。");
            descriptionMap.put("消费权益日", "国际消费者权益日（World Consumer Rights Day） ，是每年的3月15日，由国际消费者联盟组织于1983年确定，目的在于扩大消费者权益保护的宣传，使消费者权益在世界范围内得到重视，以促进各国和地区消费者组织之间的合作与交往，在国际范围内更好地保护消费者权益。");
            descriptionMap.put("愚人节", "愚人节（April Fool's Day或All Fools' Day）也称万愚节、幽默节。愚人节，时间为4月1日，是从19世纪开始在西方兴起流行的民间节日，并未被任何国家认定为法定节日。");
            descriptionMap.put("护士节", "国际护士节是每年的5月12日，是国际护士理事会为纪念现代护理学科的创始人弗洛伦斯·南丁格尔于1912年设立的节日。其基本宗旨是倡导、继承和弘扬南丁格尔不畏艰险、甘于奉献、救死扶伤、勇于献身的人道主义精神。");
            descriptionMap.put("毛泽东逝世纪念", "当日,中国民众以各种各样的方式怀念这位伟大领袖,他们或前往毛主席纪念堂瞻仰遗容,或在微博上发文纪念。");
            descriptionMap.put("毛泽东诞辰纪念", "毛泽东（1893年12月26日-1976年9月9日），字润之（原作咏芝，后改润芝），笔名子任。湖南湘潭人。中国人民的领袖，伟大的马克思主义者，伟大的无产阶级革命家 、战略家、理论家，中国共产党...");
            descriptionMap.put("光棍节", "光棍节是一种流传于年轻人的娱乐性节日，以庆祝自己仍是单身一族为骄傲（“光棍”的意思便是“单身”）。11月11日，光棍节，源于这一天日期里有四个阿拉伯数字“1“形似四根光滑的棍子。");
            descriptionMap.put("孙中山诞辰纪念日", "孙中山（1866.11.12~1925.3.12），本名孙文，谱名德明，字载之，号日新，又号逸仙，幼名帝象，广东中山人，中国近代民主革命的伟大先行者。每年的11月12日便是孙中山先生诞辰纪念日。");
            // No row named 新的一年 is ever created by addYearFestivals. The name matches the
            // placeholder that getNextFestival builds, so that placeholder also has a description.
            descriptionMap.put("新的一年", "新的一年,新的起点,新的征程,新的希望");
            descriptionMap.put("澳门回归纪念日", "澳门回归日也称澳门回归节。1999年12月20日零时，中葡两国政府在澳门文化中心举行政权交接仪式，中国政府对澳门恢复行使主权，澳门回归祖国。");
            descriptionMap.put("春节", "春节（Spring Festival），即中国农历新年，俗称新春、新岁、岁旦等，口头上又称过年、过大年。春节历史悠久，由上古时代岁首祈岁祭祀演变而来。");
            descriptionMap.put("小年", "小年，中国传统节日，也称“交年”，又称“灶神节”、“祭灶节”。因小年的主要活动——祭灶是在晚上进行，所以也称“小年夜”、“小年晚”。小年被视为“忙年”的开始");
            descriptionMap.put("圣诞节", "基督教纪念耶稣诞生的重要节日。亦称耶稣圣诞节、主降生节，天主教亦称耶稣圣诞瞻礼。耶稣诞生的日期，《圣经》并无记载。公元336年罗马教会开始在12月25日过此节。");
            descriptionMap.put("小寒", "小寒，是二十四节气中的第23个节气，冬季的第5个节气，干支历子月的结束与丑月的起始。斗指子；太阳黄经为285°；于每年公历1月5-7日交节。");
        }
        if (descriptionMap.containsKey(festivalName)) {
            return descriptionMap.get(festivalName);
        } else {
            return "中国的传统节日之一，又称上元节、小正月、元夕或灯节，时间为每年农历正月十五。";
        }
    }

    /**
     * Returns the first stored festival at or after AppState.todayTime. If the MMKV check on
     * key "日历" + current year fails, or no row matches, it returns an unsaved placeholder for Jan
     * 1 of next year.
     */
    public static festival getNextFestival() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int nextYear = currentYear + 1;
        // The key is built from the current clock year via Calendar.getInstance(), not from
        // AppState.todayTime.
        String s = "日历" + currentYear;
        // Only the presence of the key is checked; its stored value is never read.
        if (MMKV.defaultMMKV().containsKey(s)) {
            FestivalWeighComparator festivalWeighComparator = new FestivalWeighComparator(0);
            // Selects rows whose weigh is not before AppState.todayTime, then sorts them with
            // FestivalWeighComparator(0) before taking the first.
            String sql = FileUtils.newBuilder("weigh >= ").append(AppState.todayTime).toString();
            // Fetches every matching row at once. Ordering is not done by the query but in memory
            // on the next line.
            List<festival> list = LitePal.where(sql).find(festival.class);
            Collections.sort(list, festivalWeighComparator);
            // An empty list means no saved row lies at or after todayTime, for example once the
            // last stored festival has passed.
            if (list.isEmpty()) {
                return new festival(nextYear, 1, 1, "新的一年", true, true);
            } else {
                return list.get(0);
            }
        } else {
            // Returns the same placeholder as the empty-list case; the two branches differ only in
            // whether the database was queried.
            return new festival(nextYear, 1, 1, "新的一年", true, true);
        }
    }
}
