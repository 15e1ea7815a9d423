/*
 * Runs web tasks: after the base run it opens the content in an in-app WebView, falling back to
 * the content's browser and then the system browser; checkTask runs the shared completion check.
 */
package com.dorvalia.one.task.actuator;

import android.app.Activity;
import android.content.Context;

import com.dorvalia.one.task.bean.TaskBean;
import com.dorvalia.one.task.bean.TaskContentBean;
import com.dorvalia.one.utils.DLog;

import java.io.Serializable;

public class TaskWebActuator extends TaskActuator implements Serializable {

    @Override
    public boolean executeTask(Activity mActivity, boolean isAPPTask) {
        if (super.executeTask(mActivity, isAPPTask)) {
            return true;
        }

        TaskBean task = getTask();
        if (task == null) {
            return false;
        }

        TaskContentBean content = task.getTaskContent();
        if (content == null || mActivity == null) {
            return false;
        }


        if (DLog.isDebug()) {
            DLog.d("Task_PeiQiPig web executeTask, taskId:" + task.getId() + " taskType:" + content.getTaskType());
        }

        dispatchWebTask(mActivity, content, "web");
        return false;
    }

    private void dispatchWebTask(Activity activity, TaskContentBean content, String type) {
        if (executeByWebView(activity, content, type)) {
            return;
        }

        if (openByBrowser(activity, content, type)) {
            return;
        }

        // Last path tried; it opens nothing when no system browser package is found.
        openBySystemBrowser(activity, content, type);
    }

    @Override
    public void checkTask(Context activity) {
        super.checkTask(activity);
        checkTaskCompletion(activity);
    }

}
