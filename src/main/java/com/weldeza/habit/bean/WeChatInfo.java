/*
 * WeChat's sns/userinfo answer (plain JSON, no envelope); only the two fields the bind sends.
 */
package com.weldeza.habit.bean;

public class WeChatInfo {
    private String headimgurl;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
