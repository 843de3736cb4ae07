package com.sylarix.androidframe.dialog.request;

/**
 * Something shown while a request runs.
 */
public interface IRequestLoad {

    void show();

    void dismiss();
}
