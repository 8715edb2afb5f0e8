/*
 * Member profile data: level, nickname, avatar, sign-in flag, growth counters, a list of privilege
 * entries and two value-and-description pairs held in ValueInfo.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class MemberDetailInfoBean {
    public String image;
    public int level;
    public String nickName;
    public String avatar;
    public boolean signIn;
    public List<MemberPrivilege> memberPrivilegeVOList;
    public int currentGrowth;
    public int nextLevelGrowth;
    public int nextGrowth;
    public ValueInfo growthMap;
    public ValueInfo scoreMap;

    /**
     * Static nested class, so instances need no enclosing MemberDetailInfoBean.
     */
    public static class MemberPrivilege {
        public String image;
        public String action;
        public String description;
        public String sort;
    }

    public static class ValueInfo {
        public String value;
        public String description;
    }
}
