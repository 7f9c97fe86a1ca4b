/*
 * Holds the app's server endpoint addresses as string constants that other code reads and usually
 * completes by appending values. Two private bases feed most entries: BASEURL, whose entries spell
 * out index.php/index/... themselves, and BASEUELNEW, which already ends in index.php/, so its
 * entries begin with app/... or index/.... A few entries are full addresses built on neither base,
 * so editing a base leaves them untouched. Entries ending in = expect the caller to append a value
 * such as a uid. Further parameters then join with & because the ? is already present, and nothing
 * here encodes what is appended.
 */
package com.garnonex.facetoface.utils;

/**
 * Every field is static final and set from string literals or other such constants joined with +,
 * which makes each one a compile-time constant. javac copies the finished text into every class
 * that reads it, so after changing a value those classes must be recompiled as well. WECHATAPPID
 * here and WX_APPID in WxinUtils hold the same value but are independent constants, so a change to
 * one does not reach the other.
 */
@SuppressWarnings("all")
/**
 * 存放链接类
 */
public class UrlUtils {

    //微信AppID
    public static final String WECHATAPPID = "YOUR_WECHAT_APP_ID";
    //微信分享地址
    public static final String APPSHAREURL = "https://www.lessonhub.example/special/app_share.html";
    //问题页面
    public static final String QUESTIONURL= "http://api6.studyorg.example/question.html";
    //获取客服电话
    public static final String TELTOKFURL= "http://api6.studyorg.example/index.php/index/index/getPhone";
    //接口基础地址
    private static final String  BASEURL="http://api6.studyorg.example/";
    //新接口基础地址
    private static final String  BASEUELNEW="http://api.lessonhub.example/index.php/";

    ///优惠券
    //我的优惠券
    public static final String MYCOUPON=BASEUELNEW+"app/mine/Mycard";
    //那些课程可以用优惠券
    public static final String  MYCOUPONCLASS=BASEUELNEW+"app/mine/Usecard?cardid=";



    //APP升级检查
    public static final String  UPDATEURL=BASEUELNEW+"app/index/Getversion?types2=2";
    //APP官方应用宝评分地址
    public static final String  PING_FEN="http://sj.qq.com/myapp/detail.htm?apkName=com.garnonex.facetoface";
    //关于我们网页
    public static final String  ABOUT_US="https://www.lessonhub.example/special/appry_about.html";
    //首页菜单(分类列表)
    public static final String  HOMEMENU=BASEURL+"index.php/index/index/newtopType";

    //首页轮播
    public static final String  HOMEVP=BASEURL+"index.php/index/index/ads";

    //首页列表
    public static final String HOMELIST=BASEURL+"index.php/index/index/listSet";
    //课程二级分类
    public static final String SECTYPE_URL=BASEURL+"index.php/index/coursetype/getSecTypes";
    //课程筛选
    public static final String COURSESELECT_NEW=BASEURL+"index.php/index/courseset/search?topid=";
    //开屏广告
    public static final String  ADANPOP=BASEUELNEW+"app/Index/Openads215";

    //获取课程详情
    public static final String  COURSEDETAILS=BASEURL+"index.php/index/courseset/detail?setid=";
    //获取课程详情
    public static final String  COURSEONLYDETAILS=BASEURL+"index.php/index/courseset/getDetail?setid=";
    //获取课程目录
    public static final String CATALOG_NEWURL=BASEURL+"index.php/index/courseset/new_getList?setid=";
    //课程介绍
    public static final String CLASSDETAIIL=BASEURL+"index.php/index/Courseset/course_description?setid=";

    //课程收藏-取消收藏
    public static final String  COURSECOLLECTION=BASEUELNEW+"app/Vipusers/Addfavorite?setid=";
    //我的收藏
    public static final String  MYCOLLECTION=BASEUELNEW+"app/mine/myfavorite";

    //意见反馈
    public static final String FEEDBACK=BASEURL+"index.php/index/user/feedback";
    /**
     * Resolves to the new base followed by app/user/gather?uid=, and the caller appends the user
     * id; a uid of 7 gives a URL ending in gather?uid=7.
     */
    public static final String GATHER=BASEUELNEW+"app/user/gather?uid=";

    ///订单相关
    //我的订单
    public static final String  MYORDERURL=BASEUELNEW+"app/mine/orders212";
    //微信支付结果确认
    public static final String PAYSUCCEES=BASEURL+"index.php/index/order/weipayResult?out_trade_no=";
    //支付方式列表
    public static final String PAYTYPE=BASEURL+"index.php/index/order/chooesPay?ordersn=";
    //获取金额
    public static final String JDAMOUNT=BASEURL+"index.php/index/jdorder/getamount?o_id=";

    //购买课程的确认
    public static final String  ORDERAFFIRM=BASEURL+"index.php/index/coursemember/add?setid=";
    //合同盖章图片
    public static final String GAIZHANG="http://manage.studyorg.example/Uploads/contract/JXU2NzJBJXU1NDBEJXU1OTI5JXU1NDA4JXU1NDBDJXU1MTZDJXU3QUUw.png";

    //免费课程下单
    public static final String FREEORDERAFFIRM=BASEURL+"index.php/index/coursemember/freeadd?setid=";

    //支付宝支付结果
    public static final String ALIPAYSUCCESS=BASEURL+"index.php/index/order/alipayResult";

    //手机号登录
    public static final String LOGINMOBILE=BASEUELNEW+"app/User/Loginmobile?mobile=";

    //我的学习
    public static final String NEWSTUDY=BASEURL+"index.php/index/order/study_index";
    //学习详情
    public static final String NEWSTUDYDETAIL=BASEURL+"index.php/index/order/study_detail";
    //班课播放
    public static final String CLASS_PLAY=BASEURL+"index.php/index/Order/detailStudy?classid=";
    //播放授权
    public static final String  PLAYAUTH=BASEUELNEW+"app/video/Playauth?uid=";
    //设置学习进度
    public static final String COURSE_PLAYFINSH=BASEURL+"index.php/index/study/setpace";


    //登录
    public static final String LOGIN = BASEUELNEW+"app/user/login";
    //退出登录
    public static final String LOGINEXIT = BASEUELNEW+"index/user/logout";
    //第三方登录
    public static final String LOGINTHREE = BASEUELNEW+"app/user/LoginOther";

    //注册
    public static final String REGISTER = BASEUELNEW+"app/user/Register";

    //获取手机验证码
    public static final String NEWMOBILECODE=BASEUELNEW+"app/user/Mobilecode";
    //绑定手机号
    public static final String BANGDING=BASEUELNEW+"app/user/BindMobile";

    //首页
    public static final String  NEWINDEX=BASEUELNEW+"app/Index/Index215";
    //浮动广告
    public static final String  FLOATADS=BASEUELNEW+"app/Index/Floatads215";
    //弹窗广告
    public static final String  POPUPADS=BASEUELNEW+"app/Index/Popupads215";
///我的
    //我的首页
    public static final String  MEINDEX=BASEUELNEW+"app/Mine/index215";

    //我的资料编辑
    public static final String  CHANGEPERSONDATA=BASEUELNEW+"app/user/Editinfo";
    //修改头像
    public static final String  CHANGEHEADURL=BASEUELNEW+"app/user/Editavatar";
    //修改密码
    public static final String  MODIFYPASS=BASEUELNEW+"app/user/passwordChange";

    //重置密码
    public static final String  PASSRESET=BASEUELNEW+"app/user/passwordReset";


    /**
     * Ends in ?uid=, so like most of the new-base entries below it is usable only once a user id
     * is appended, with any further arguments following as &name=value.
     */
    public static final String ONEKey=BASEUELNEW+"app/mine/one_key?uid=";
    /**
     * Sits under app/mine/ with the free-course and course-list entries that follow, and is
     * completed the same way, by appending the uid.
     */
    public static final String MYCOURSESALE=BASEUELNEW+"app/mine/Mycourse_sale?uid=";
    //我的免费课程
    public static final String MYCOURSEFREE=BASEUELNEW+"app/mine/Mycourse_free?uid=";
    //我的课程
    public static final String  MYCOURSE=BASEUELNEW+"app/mine/Mycourse216?uid=";
    //我的所有课程
    public static final String  MYALLCOURSE=BASEUELNEW+"app/mine/Myallcourse?uid=";
    //我的直播回放
    public static final String MYPLAYBACK=BASEUELNEW+"app/mine/Myplayback?uid=";
    /**
     * Also under app/mine/ and left open after uid=, so the caller supplies the id and any further
     * parameters.
     */
    public static final String SELECT_ITEMS=BASEUELNEW+"app/mine/select_items?uid=";
    //我的公开课
    public static final String MYPUBLESSON=BASEUELNEW+"app/mine/Mypublesson?uid=";
    /**
     * Detail counterpart of MYPUBLESSON: it uses the same app/mine/ prefix with path segment
     * Mypublesson_det, and the same trailing uid= is left for the caller to fill.
     */
    public static final String MYPUBLESSDET=BASEUELNEW+"app/mine/Mypublesson_det?uid=";
    //我的系列课
    public static final String MYSERIES=BASEUELNEW+"app/mine/Myseries?uid=";
    /**
     * Detail counterpart of MYSERIES, completed by appending the uid just like the list entry
     * above it.
     */
    public static final String MYSERIESDET=BASEUELNEW+"app/mine/Myseries_det?uid=";
    //意见反馈
    public static final String  VIPUSERS_FEEDBACK=BASEUELNEW+"app/vipusers/Feedback?uid=";
    //帮助中心
    public static final String HELPINDEX=BASEUELNEW+"app/help/index";
    //使用指南
    public static final String GUIDEINDEX=BASEUELNEW+"app/Guide/index";
    //手机号解密
    public static final String PHONEDECRYPT=BASEUELNEW+"app/user/Phonedecrypt?logintoken=";
    //我的消息列表
    public static final String  MYMESSAGE=BASEUELNEW+"app/mine/Mymsglist";
    //我的消息详情
    public static final String MYMESSAGE_LOOK=BASEUELNEW+"app/mine/Msgdet?uid=";
    //设置新密码
    public static final String PASSWORDSET=BASEUELNEW+"index/user/newpasswordSet";

    // 直播课段
    //课程搜索
    public static final String  COURSESEARCHRES=BASEUELNEW+"app/course/Index";
    //热门搜索标签
    public static final String SEARCHTYPE=BASEUELNEW+"app/course/hotTag";
    //课程详情
    public static final String COURSE_DETAIL=BASEUELNEW+"app/course/Detail?uid=";
    //课程下单
    public static final String COURSEORDERADD=BASEUELNEW+"app/Courseorder/add213?uid=";
    //确认套餐
    public static final String CONFIRMSET=BASEUELNEW+"app/courseorder/Confirmset?uid=";
    //增加或取消感兴趣
    public static final String INTERRSTINFO=BASEUELNEW+"app/course/Interestinfo225?uid=";
    //感兴趣列表
    public static final String INTERRSTLIST=BASEUELNEW+"app/course/Interestlist?uid=";
    //获取班课顾问
    public static final String GETCLASSADVISER=BASEUELNEW+"app/course/Getclassadviser?uid=";

    ///积分
    //添加积分记录
    public static final String  ADDLOG=BASEUELNEW+"app/credits/Addlog?uid=";
    //积分申请
    public static final String CREDITSAPPLY=BASEUELNEW+"app/credits/Creditsapply?uid=";
    //积分记录
    public static final String CREDITSLOG=BASEUELNEW+"app/credits/Creditslog214?uid=";
    //我的积分
    public static final String MYCREDITS=BASEUELNEW+"app/credits/Mycredits?uid=";
    //我的任务
    public static final String MYTASK=BASEUELNEW+"app/credits/Mytask?uid=";

    //获取套餐介绍
    public static final String GETSETDES=BASEUELNEW+"app/course/Getsetdes?uid=";
    //获取合同
    public static final String GETCONTRACT=BASEUELNEW+"app/course/Getcontract?contract=";
    //最近
    public static final String GETRECENT=BASEUELNEW+"app/course/Getrecent?uid=";
    //搜索套餐
    public static final String SEARCHSETS=BASEUELNEW+"app/course/Searchsets?uid=";
    //学习中心
    public static final String  ADDCSTUDYCENTER=BASEUELNEW+"app/mine/Studycentre?uid=";



    //直播回放签名
    public static final String GETBACKSIGN=BASEUELNEW+"app/bjy/getbacksign?video_id=";
    //授权签名
    public static final String AUTHSIGN=BASEUELNEW+"app/bjyapp/authsign?room_id=";
    //直播签名
    public static final String GITLIVESIGN=BASEUELNEW+"app/bjy/getlivesign?room_id=";



    //分类详情
    public static final String CLASSIFYDETAIL=BASEUELNEW+"app/course/Classifydetail225?uid=";
    //添加学习记录
    public static final String ADDLEARN=BASEUELNEW+"app/Fiftynotes/Addlearn?uid=";
    //预约
    public static final String SELCLASS=BASEUELNEW+"app/choose/Selclass?uid=";
    //取消预约
    public static final String CANCELCLASS=BASEUELNEW+"app/choose/Cancelclass?uid=";
    //添加班课
    public static final String ADDCLASS=BASEUELNEW+"app/choose/Addclass?uid=";
    //课节列表
    public static final String GETLESSONLIST=BASEUELNEW+"app/choose/Getlessonlist212?uid=";



///公开课
    //公开课列表
public static final String COURSELABLEGKKLIST=BASEUELNEW+"app/Publesson/lists?uid=";
    //公开课下单
    public static final String GOORDER=BASEUELNEW+"app/Publesson/Goorder?uid=";
    //公开课详情
    public static final String PUBLESSONDET=BASEUELNEW+"app/Publesson/det?uid=";
    //老师列表
    public static final String TECHERLIST =BASEUELNEW+"app/teacher/lists";
    //老师详情
    public static final String TECHERINFO =BASEUELNEW+"app/Teacher/info?tid=";


///合同
    //添加合同
    public static final String ADDCONTRACT=BASEURL+"index.php/index/Study/addContract";
    //班课信息
    public static final String CLASSINFO=BASEUELNEW+"app/choose/Classinfo?uid=";
    //设置合同
    public static final String SETCONTRACT=BASEURL+"index.php/index/Study/setContract";


//选择班课
    public static final String STUDYSELECTTEACHER=BASEURL+"index.php/index/Study/selection_class?uid=";
    //关闭班课
    public static final String STUDYCLOSECLASS=BASEURL+"index.php/index/Study/close_class?uid=";
    //开启班课
    public static final String STUDYOPENCLASS=BASEURL+"index.php/index/Study/open_class?uid=";

    //学习数据
    public static final String COURSECAL_STUDY=BASEUELNEW+"app/coursecal/study?uid=";

    //系列课
    public static final String SERIESDET=BASEUELNEW+"app/Publesson/series_det?uid=";
    /**
     * List entry paired with SERIESDET under app/Publesson/, whereas the MYSERIES pair reaches
     * app/mine/ on the same base; picking the wrong pair hits a different server path.
     */
    public static final String SERIES=BASEUELNEW+"app/Publesson/series?uid=";
    //开始做题
    public static final String DOTESTADD=BASEUELNEW+"app/dotest/Add?uid=";
    //获取试卷
    public static final String GETPAPER=BASEUELNEW+"app/dotest/Getpaper?uid=";
    //五十音
    public static final String FIFINDEX=BASEUELNEW+"app/Fiftynotes/index";
    /**
     * Grouped with FIFINDEX and ADDLEARN under the Fiftynotes path, but unlike FIFINDEX it needs a
     * uid appended.
     */
    public static final String FIFADD=BASEUELNEW+"app/Fiftynotes/Add?uid=";
    /**
     * Takes paper_id rather than uid as its first query parameter, so appending a user id here
     * builds the wrong request.
     */
    public static final String FIFGETPAPER=BASEUELNEW+"app/Fiftynotes/Getpaper?paper_id=";
    /**
     * Same Fiftynotes path as the entries above, completed by appending the uid.
     */
    public static final String GETVIDEO=BASEUELNEW+"app/Fiftynotes/Getvideo?uid=";
    /**
     * Last Fiftynotes entry; like FIFADD and GETVIDEO, it leaves uid= for the caller.
     */
    public static final String LEARNLIST=BASEUELNEW+"app/Fiftynotes/Learnlist?uid=";
    //等级测试
    public static final String CLASSIFY=BASEUELNEW+"app/leveltest/Classify";
    /**
     * Belongs to the 等级测试 group even though the bare name says nothing of that, so usages are
     * easiest to find by the full reference UrlUtils.ADD. Its path is app/Leveltest/Add with uid=
     * left open.
     */
    public static final String ADD=BASEUELNEW+"app/Leveltest/Add?uid=";
    /**
     * Although listed under the 等级测试 comment, this entry and LEVELINFO point at app/dotest/, the
     * same path as DOTESTADD and GETPAPER, and not at app/Leveltest/.
     */
    public static final String MYLEVEL=BASEUELNEW+"app/dotest/Mylevel?uid=";
    /**
     * Completed with a uid exactly as MYLEVEL is.
     */
    public static final String LEVELINFO=BASEUELNEW+"app/dotest/Levelinfo?uid=";
    /**
     * Level-test counterpart of FIFGETPAPER, keyed by paper_id. It is distinct from GETPAPER,
     * which reaches app/dotest/Getpaper and expects a uid first.
     */
    public static final String GITPAPER=BASEUELNEW+"app/Leveltest/Getpaper?paper_id=";


///免费
    //报名
    public static final String FREESTUDYADD=BASEUELNEW+"app/freestudy/add?uid=";
    ///章节列表
    public static final String FREESTUDYLIST=BASEUELNEW+"app/freestudy/list?uid=";
    //列表
    public static final String  FREESTUDY=BASEUELNEW+"app/Freestudy/Index215?uid=";

    //直播商城
    public static final String LIVESHOP=BASEUELNEW+"app/liveshop/index";

    ///支付
    //选择支付
    public static final String  PAYSELPAY=BASEUELNEW+"app/pay/Selpay?uid=";
    //问卷
   public static final String WJ2021=BASEUELNEW+"app/app/wj?uid=";
}
