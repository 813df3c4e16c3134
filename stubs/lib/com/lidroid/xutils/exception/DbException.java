// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): error of a DbUtils call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    /**
     * xUtils's class also has message constructors; only this one exists here.
     */
    public DbException(Throwable cause) {
        super(cause);
    }
}
