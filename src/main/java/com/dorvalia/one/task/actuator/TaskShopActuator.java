/*
 * Runs shopping tasks: after the base run it tries the installed target app with the content URI,
 * then an in-app WebView, then the content's browser and finally the system browser, stopping at
 * the first success.
 */
package com.dorvalia.one.task.actuator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import com.dorvalia.one.task.bean.TaskBean;
import com.dorvalia.one.task.bean.TaskContentBean;
import com.dorvalia.one.task.model.TaskStatistics;
import com.dorvalia.one.task.util.TaskTools;
import com.dorvalia.one.utils.DLog;

import java.io.Serializable;

/**
 * 购物任务
 */
public class TaskShopActuator extends TaskActuator implements Serializable {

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
            DLog.d("Task_PeiQiPig shop executeTask, taskId:" + task.getId() + " taskType:" + content.getTaskType());
        }

        dispatchShopTask(mActivity, content, "shop");
        return false;
    }

    private void dispatchShopTask(Activity activity, TaskContentBean content, String type) {
        if (openShopTarget(activity, content, type)) {
            TaskStatistics.getInstance().openTarget(getTask());
            return;
        }

        // The WebView comes before any external browser, unlike the read and follow tasks.
        if (executeByWebView(activity, content, type)) {
            return;
        }

        if (openByBrowser(activity, content, type)) {
            return;
        }

        openBySystemBrowser(activity, content, type);
    }

    /**
     * 尝试使用shop， 进行购买
     *
     * @param activity
     * @param content
     * @param type
     * @return
     */
    private boolean openShopTarget(Activity activity, TaskContentBean content, String type) {
        String packageName = content.getTargetPkgName();
        // When the target app is not installed, dispatch skips straight to the WebView.
        if (!TaskTools.isInstall(packageName)) {
            return false;
        }

        String from = content.getUri();
        String uri = TaskTools.linkAppUri(activity, content, from, false);
        Uri parseUri = null;
        try {
            parseUri = Uri.parse(uri);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        if (parseUri == null) {
            return false;
        }

        // The launch result is ignored and true is returned once the URI is parsed, so none of the
        // other paths run even if the shop app did not open.
        executeAppByUri(activity, parseUri, packageName, type);
        return true;
    }

    @Override
    public void checkTask(Context activity) {
        super.checkTask(activity);
        checkTaskCompletion(activity);
    }

}
