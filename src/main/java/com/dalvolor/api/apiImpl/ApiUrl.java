/*
 * Lists the server endpoints as paths relative to ApiConfig.BASE_URL, each paired with a numeric
 * index. ApiClient.request appends getName() of the chosen constant to the base URL, and
 * getName(int) finds a path by its index instead. Indices run from 1 to 143 with 55 left out, and
 * none repeats, but several paths are shared by more than one constant, so a path alone does not
 * identify a constant. Both fields can be changed through the setters, and because each constant
 * exists once per process, a change affects every later use.
 */
package com.dalvolor.api.apiImpl;

public enum ApiUrl {
    /**
     * Callers pick the constant. The string is the path sent to the server, and the number is the
     * key for getName(int).
     */
    DODO_LOGIN("auth/mobileapplogin",1),
    /**
     * ApiClient.refreshToken posts this path with access_token and refresh_token when a response
     * carries errcode 103 or 7.
     */
    DODO_REF_TOKEN("auth/newaccesstoken",2),
    DODO_LINKMAN("mobile/friends",3),
    DODO_MY_CLASS_LIST("mobile/myclasslist",4),
    DODO_MY_TEACH_SUBJECT_LIST("mobile/mymobileteachsubject",5),
    DODO_GET_TAG_LIST("mobile/getsearchsuggest",6),
    /**
     * This path and the one in DODO_GET_CIRLE_RECOMMEND differ only in letter case, so they are
     * distinct strings in the request URL.
     */
    DODO_MY_RECOMMEND_LIST("circle/getRecommend",7),
    DODO_MY_ALBUM_LIST("mobile/getmymobilealbumlist",8),
    DODO_PHOTO_DETAIL("mobile/photodetail",9),
    DODO_ADD_ALBUM("mobile/addnewalbum",10),
    DODO_CLASS_STUDENT_LIST("class/studentList",11),
    DODO_GET_MESSAGE_FLOW("message/getmessage",12),
    DODO_GET_GRADE_LIST("common/getgrade",13),
    DODO_GET_GRADE_SUBJECT_LIST("common/getsubjectbygrade",14),
    DODO_ADD_FANGLE("mobile/pushmobilefangle",15),
    DODO_ADD_PHOTO("mobile/addmultiphoto",16),
    DODO_ADD_HOMEWORK("mobile/addmymobileassignment",17),
    DODO_ADD_QUESTION("mobile/addmymobilequestion",18),
    DODO_ADD_RECOMMENDATION("mobile/contentrecommendation",19),
    DODO_GET_MDEAL_LIST("class/medallistforevaluate",20),
    DODO_ADD_EVALUATE("class/evaluatepost",21),
    DODO_COMMENT_LIST("mobile/commentlist",22),
    DODO_ADD_COMMENT("mobile/addcomment",23),
    DODO_GET_FAVORITE("mobile/isfavorite",24),
    DODO_ADD_FAVORITE("mobile/addfavorite",25),
    DODO_DEL_FAVORITE("mobile/delfavorite",26),
    DODO_EDU_CIRCLE("circle/geteducirclebyuid",27),
    DODO_GET_MY_SITE("mobile/getmysite",28),
    DODO_GET_USER_AVATARS("user/getBaseUserAvatars",29),
    DODO_GET_MY_SCHOOL("school/getmultischool",30),
    DODO_GET_CIRLE_RECOMMEND("circle/getrecommend",31),
    DODO_GET_BLOG_DETAIL("mobile/blogdetail",32),
    DODO_ADD_FANGLE_DETAIL("message/getmessagebyid",33),
    DODO_GET_QUESTION_DETAIL("mobile/questiondetail",34),
    DODO_GET_ANSWER_DETAIL("mobile/answerdetail",35),
    DODO_GET_MEDAL_DETAIL("class/getevaluatelistbyid",36),
    DODO_GET_CLASS_NOTICE_DETAIL("mobile/classbulletdetail", 37),
    DODO_GET_GLORY_DETAIL("class/getglorybyid",38),
    /**
     * DODO_GET_VOTE_DETAIL uses this same path, and only the index tells them apart.
     */
    DODO_GET_HOMEWORK_DETAIL("mobile/myassignmentdetail",39),
    DODO_GET_VOTE_DETAIL("mobile/myassignmentdetail",40),
    DODO_GET_USER_DETAIL("mobile/mydetailinfo",41),
    DODO_GET_DISCUSS_DETAIL("deliver/getdeliverdetail",42),
    DODO_GET_ANSWER_LIST_DETAIL("mobile/answerlist",43),
    DODO_ANSWER_QUESTION("mobile/answer",44),
    DODO_FEEDBACK_QUESTION("mobile/answerreview",45),
    DODO_HOMEWORK_APPROVE("mobile/releasemymobileassignment",46),
    DODO_HOMEWORK_FEEDBACK("mobile/feedbackmymobileassignment",47),
    DODO_LIKE_LIST("mobile/getlikeuserlist", 48),
    DODO_ADD_COLLECT("mobile/collect", 49),
    DODO_DELIVER_REPLY_LIST("mobile/deliverreplylist",50),
    DODO_ADD_DELIVER_REPLY("mobile/replydeliver",51),
    DODO_MY_ASSIGN_LIST("mobile/myassignmentlist",52),
    DODO_MY_ANSWER_LIST("mobile/myanswerlist",53),
    /**
     * Index 55 is not assigned, so getName(55) returns null.
     */
    DODO_CLASS_DETAIL("class/myclassinfo", 54),
    DODO_MY_QUESTION_LIST("mobile/myquestionlist", 56),
    DODO_GET_CLASS_MEMBER_LIST("mobile/getclassmembers", 57),
    DODO_GET_USER_MESSAGE_STATISTSTICS("mobile/getmylettercount", 58),
    DODO_GET_USER_MESSAGE_INFO("mobile/mymobilereceiveboxlist", 59),
    DODO_SITE_TYPE("site/getstietype", 60),
    DODO_GET_SITE_LIST_FOR_TYPE("mobile/getsitelistbytype", 61),
    DODO_GET_SITE_DETAIL_BY_ID("site/getsitedetailbyid", 62),
    DODO_ADD_SITE("mobile/joinsite", 63),
    DODO_QUIT_SITE("mobile/quitsite",64),
    DODO_APPROVAL_INVITE("mobile/doinvite",65),
    DODO_RECOMMEND_SITE("mobile/recommendsitelist",66),
    DODO_GET_SCHOOL_INFO("mobile/schoolinfo", 67),
    DODO_GET_CLASS_ALBUM_LIST("mobile/getalbumsort", 68),
    DODO_GET_CLASS_ALBUM_DETAIL_LIST("mobile/getalbumphotolist", 69),
    DODO_GET_ALL_SUBJECT("common/getallsubject", 70),
    DODO_JOIN_CLASS("class/joinclassbycode", 71),
    DODO_CREATE_SITE("site/createcommonsite", 72),
    DODO_GET_NOTICE_NUM("mobile/getnewnoticecount", 73),
    DODO_GET_NOTICE_DETAIL("mobile/mysysnotices", 74),
    DODO_UPDATE_PERSONAL_DATA("mobile/updatepersonaldata", 75),
    DODO_EDIT_MY_ICON("mobile/editmyicon", 76),
    DODO_CLASS_BLOG_LIST("class/getclassbloglist", 77),
    DODO_CLASS_BLOG_DETAIL("mobile/getclassblogarticle", 78),
    DODO_SITE_COLUMN_LIST("mobile/getsitecolumnlist", 79),
    /**
     * DODO_GET_USER_BY_ID (index 82) sends the same path.
     */
    DODO_GET_USER_INFO_FOR_ID("user/getuserdetailbyuid", 80),
    DODO_JOIN_SCHOOL("school/joinbycode",81),
    DODO_GET_USER_BY_ID("user/getuserdetailbyuid", 82),
    DODO_GET_PHOTO_LIST_BY_ALBUM_ID("mobile/getmyphotolist",83),
    DODO_GET_OPEN_SPACE_LIST_BY_ALBUM_ID("album/getopenspacephoto", 84),
    DODO_GET_CLASS_BULLETIN_LIST("mobile/getclassbulletinlist", 85),
    /**
     * DODO_GET_CLASS_TIMETABLE (index 109) sends the same path.
     */
    DODO_GET_CLASS_TIME_TABLE("mobile/getclasstimetable", 86),
    DODO_GET_ALBUM_LIST("album/getappalbumlist", 87),
    DODO_GET_MY_SITE_LIST("mobile/getusersitelist", 88),
    DODO_GET_PHOTO_BY_ALBUBM_ID("album/getmyphotolistbyalbumid",89),
    DODO_GET_CLASS_BY_SCHOOL_ID("school/getclasslistbyschoolid", 90),
    DODO_GET_SCHOOL_INFO_BY_CODE("school/getschinfobycode",91),
    DODO_GET_CLASS_INFO_BY_CODE("class/getinfobycode",92),
    DODO_GET_CLASS_BY_SCHOOL_XD("school/getclasslistbyxd",93),
    DODO_GET_CLASS_INFO_BY_ID("class/classInfo",94),
    DODO_GET_SCHOOL_HOT_TEACHER("school/gethotteacher", 95),
    DODO_GET_CLASS_FORUM_LIST("mobile/forumlist", 96),
    DODO_UPDATE_LETTER_STATUS("mobile/updateletterstatus", 97),
    DODO_GET_DELIVER_DETAIL("mobile/deliverdetail",98),
    DODO_SITE_SEARCH("site/search", 99),
    DODO_RECOMMEND_FRIEND("friend/myfriendrecommend", 100),
    DODO_GET_SITE_COLUMN_ELEMENT_LIST("mobile/getelementlistbycolumn", 101),
    DODO_SEARCH_FRIEND("friend/search",102),
    DODO_PUBLISH_CLASS_BULLETIN("mobile/classbulletinpublish", 103),
    DODO_GET_STUDENT_EVALUATE("class/evaluatebyuserid", 104),
    DODO_GET_TEACHER_EVALUATE("class/evaluatelistbyteacher", 105),
    DODO_GET_CLASS_MESSAGE("message/classmessage", 106),
    DODO_GET_SCHOOL_MESSAGE("message/schoolmessage", 107),
    DODO_FRIEND_REQUEST("friend/request", 108),
    DODO_GET_CLASS_TIMETABLE("mobile/getclasstimetable", 109),
    DODO_GET_USER_SITE_LIST("site/getusersitelist", 110),
    DODO_GET_USER_BLOG_LIST("blog/getuserbloglist", 111),
    DODO_GET_SITE_COLUMN_LIST("mobile/getelementdatalist", 112),
    DODO_GET_HOT_BLOG_LIST("blog/gethotblog",113),
    DODO_GET_FRIEND_LIST("friend/myfriendlist", 114),
    DODO_GET_COLLECT_STATE("mobile/iscollect", 115),
    DODO_GET_QUESTION_LIST("mobile/getquestionlist", 116),
    DODO_GET_USER_MESSAGE_LIST("message/getmessagebyuser", 117),
    DODO_GET_USER_HONOR_LIST("honor/getuserhonorlist", 118),
    DODO_GET_USER_FRIEND_NOTICE("friend/applyfriendnotice", 119),  // 朋友提醒
    DODO_GET_MY_CONTACT("user/getmycontact", 120),
    DODO_BIND_EMAIL("user/bindemail", 121),
    DODO_GET_BIND_MOBIL_ECAPTCHA("user/getmobilecaptcha", 122),
    DODO_GET_CHECK_MOBIL_ECAPTCHA("user/checkmobilecaptcha", 123),
    DODO_RESET_MY_PASSWORD("user/resetmypassword", 124),
    DODO_ADD_SUGGEST("mobile/addsuggest", 125),
    DODO_SEND_MY_LETTER("mobile/sendmymobileletter", 126),
    DODO_GET_USER_SYS_NOTICE("message/usersysnotices", 127),
    DODO_APPLY_FRIEND("friend/applyfriend", 128),
    DODO_RECEIVE_BOX_LIST("letter/myReceiveBoxList", 129),  // 收件箱 ---> 接收到的信
    DODO_UPDATE_NOTIFY_STATE("message/updatenotifystate", 130),
    DODO_MY_SENDBOX_LIST("letter/mysendboxlist", 131),   // 发件箱 --> 发送出去的信
    DODO_RECEIVE_MAIL_REPLY("letter/receivemailreply", 132),
    DODO_DELETE_MAIL("letter/deletemail", 133),
    DODO_STU_FEEDBACK_ASSIGNMENT("assignment/stufeedbackassignment", 134),
    DODO_ADD_CLASS_DISCUSSION("mobile/addclassdiscussion", 135),
    DODO_GET_LETTER_DETAIL("letter/getdetailinfo", 136),
    DODO_RESET_RELATION_CODE("mobile/resetrelationcode", 137),
    DODO_ADD_SHARE_RECOMMENDATION("share/recommend", 138),
    DODO_UPDATE_RELATION_STATUS("mobile/updaterelationstatus", 139),
    DODO_TEACHER_SUBJECT("mobile/mymobileteachclass", 140),
    DODO_RECOMMEND_APP("mobile/getapprecommend", 141),
    DODO_UPDATE_SITE_ELEMENT("site/updateelementdatadetail", 142),
    /**
     * getName(int) returns the first constant in declaration order with a matching index, so a
     * repeated index on a new constant would hide the later one.
     */
    DODO_LEANCLOUD_INSTALLATION("mobile/leancloudinstallation", 143);

    /**
     * Not final, because setIndex and setName replace these values at run time.
     */
    private int index;
    private String name;

    /**
     * The path comes first and the index second, so DODO_LOGIN("auth/mobileapplogin",1) stores
     * name as the path and index as 1.
     */
    ApiUrl(String name,int index) {
        this.name = name;
        this.index = index;
    }
    /**
     * Scans values(), which returns a new array on each call, and gives the path of the first
     * constant with a matching index, or null when none matches. For example, getName(2) gives
     * "auth/newaccesstoken", while getName(0) and getName(144) give null.
     */
    public static String getName(int index) {
        for (ApiUrl u : ApiUrl.values()) {
            if (u.getIndex() == index) {
                return u.name;
            }
        }
        return null;
    }
    public int getIndex() {
        return index;
    }
    /**
     * This returns the relative path, not the constant's identifier; name() gives "DODO_LOGIN".
     */
    public String getName() {
        return name;
    }
    /**
     * Enum constants are shared across the whole process, so a new index changes what getName(int)
     * finds for every caller until the process restarts.
     */
    public void setIndex(int index) {
        this.index = index;
    }
    /**
     * Every later request with this constant goes to the new path. Nothing is saved, so the
     * declared path returns after a restart.
     */
    public void setName(String name) {
        this.name = name;
    }
}
