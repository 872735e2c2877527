package com.brivovel.minle.chat.dao;

/**
 * Holder of the per-user local chat database. Messages, groups and contacts are kept by the chat
 * service, so no database is ever opened here and closing before a user switch releases nothing.
 */
public class DemoDBManager {

    private static final DemoDBManager dbMgr = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return dbMgr;
    }

    public synchronized void closeDB() {
    }
}
