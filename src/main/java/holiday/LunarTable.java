package holiday;

import java.util.HashMap;
import java.util.Map;

/**
 * Data of the solar-term day formula day = [Y * 0.2422 + C] - [Y / 4]: the term keys in formula
 * order (立春 first), the century constant C of each term (row 0 for 1901-2000, row 1 for
 * 2001-2100) and the years whose term falls one day later (stemTable) or earlier (branchTable)
 * than the formula gives.
 */
public class LunarTable {
    public static final String[] termKeys = {
            "LICHUN", "YUSHUI", "JINGZHE", "CHUNFEN", "QINGMING", "GUYU", "LIXIA", "XIAOMAN",
            "MANGZHONG", "XIAZHI", "XIAOSHU", "DASHU", "LIQIU", "CHUSHU", "BAILU", "QIUFEN",
            "HANLU", "SHUANGJIANG", "LIDONG", "XIAOXUE", "DAXUE", "DONGZHI", "XIAOHAN", "DAHAN"
    };
    public static final double[][] offsets = {
            {4.6295, 19.4599, 6.3826, 21.4155, 5.59, 20.888, 6.318, 21.86, 6.5, 22.20, 7.928, 23.65,
                    8.35, 23.95, 8.44, 23.822, 9.098, 24.218, 8.218, 23.08, 7.9, 22.60, 6.11, 20.84},
            {3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37, 7.108, 22.83,
                    7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94, 5.4055, 20.12}
    };
    public static final Map<String, int[]> stemTable = new HashMap<>();
    public static final Map<String, int[]> branchTable = new HashMap<>();

    static {
        stemTable.put("DAHAN", new int[]{2082});
        stemTable.put("XIAOHAN", new int[]{1982});
        stemTable.put("CHUNFEN", new int[]{2084});
        stemTable.put("XIAOMAN", new int[]{2008});
        stemTable.put("MANGZHONG", new int[]{1902});
        stemTable.put("XIAZHI", new int[]{1928});
        stemTable.put("XIAOSHU", new int[]{1925, 2016});
        stemTable.put("DASHU", new int[]{1922});
        stemTable.put("LIQIU", new int[]{2002});
        stemTable.put("BAILU", new int[]{1927});
        stemTable.put("QIUFEN", new int[]{1942});
        stemTable.put("SHUANGJIANG", new int[]{2089});
        stemTable.put("LIDONG", new int[]{2089});
        stemTable.put("XIAOXUE", new int[]{1978});
        stemTable.put("DAXUE", new int[]{1954});
        branchTable.put("XIAOHAN", new int[]{2019});
        branchTable.put("YUSHUI", new int[]{2026});
        branchTable.put("DONGZHI", new int[]{1918, 2021});
    }

    /** Position of a term key in termKeys, the column of offsets; -1 for an unknown key. */
    public static int termIndex(String key) {
        for (int i = 0; i < termKeys.length; i++) {
            if (termKeys[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** sign when year is listed for the term key in table, else 0. */
    public static int sumDelta(Map<String, int[]> table, int year, String key, int sign) {
        int[] years = table.get(key);
        if (years != null) {
            for (int y : years) {
                if (y == year) {
                    return sign;
                }
            }
        }
        return 0;
    }
}
