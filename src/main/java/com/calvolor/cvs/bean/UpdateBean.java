package com.calvolor.cvs.bean;

public class UpdateBean {

    /**
     * isUpdate : true
     * isForceUpdate : true
     * lastVersion : V2.1.4
     * downloadUrl : 4
     * fileMd5 : 5
     */

    public boolean isUpdate;
    /**
     * Primitive booleans, so both read false when never set.
     */
    public boolean isForceUpdate;
    public String lastVersion;
    public String downloadUrl;
    public String fileMd5;
}
