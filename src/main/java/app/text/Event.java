/*
 * One table of Chinese display texts for the pay screens, kept in a single static instance so
 * every screen reads the same wording; all fields are public and can be replaced while the app
 * runs.
 */
package app.text;

/**
 * The pay screens' texts: one table, read through {@link #strings}.
 */
public final class Event {
    /**
     * Not final, so assigning a new Event replaces every text at once for readers that go through
     * strings each time.
     */
    public static Event strings = new Event();

    public String loadingText = "正在加载…";
    public String waitMessage = "请稍候…";
    public String walletMissingText = "暂无可用的钱包卡";

    public String cardListTitle = "选择付款卡";
    public String cardListAction = "管理";
    public String cardEditTitle = "管理付款卡";
    public String cardEditAction = "完成";

    public String nextStepTitle = "银行卡付款";
    /**
     * Has no initial value and stays null until assigned; bankCardInfoDefault holds a fixed text
     * next to it, and walletInfo pairs with walletInfoDefault the same way.
     */
    public String bankCardInfo;
    public String bankCardInfoDefault = "添加银行卡付款";
    public String walletInfo;
    public String walletInfoDefault = "钱包卡付款";
    public String lastTitle = "其他付款方式";

    public String userNamePlaceholder = "用户名/手机号";
    public String passwordPlaceholder = "密码";

    public String alertTitle = "提示";
    public String alertButton = "确定";

    /**
     * Error texts are numbered, and only the numbers listed here have their own text;
     * errorMsgDefault is the general one.
     */
    public String errorMsg2 = "网络连接失败，请稍后再试";
    public String errorMsg4 = "数据解析失败";
    public String errorMsg5 = "支付组件初始化失败";
    public String errorMsg6 = "订单信息有误";
    public String errorMsg7 = "订单已过期";
    public String errorMsg8 = "交易失败";
    public String errorMsg9 = "网络连接超时";
    public String errorMsg16 = "请求被拒绝";
    public String errorMsg18 = "未安装所需的支付服务";
    public String errorMsg19 = "交易已关闭";
    public String errorMsg20 = "卡片读取失败";
    public String errorMsgDefault = "系统繁忙，请稍后再试";
}
