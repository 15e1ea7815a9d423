/*
 * Runs read tasks: after the base run it opens the content URI in the installed target app,
 * falling back to the content's browser and then the system browser. checkTask runs the shared
 * completion check, which acts only on API 23 or lower.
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

public class TaskReadActuator extends TaskActuator implements Serializable {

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
            DLog.d("TaskActuator read executeTask, taskId:" + task.getId() + " taskType:" + content.getTaskType());
        }

        dispatchReadTask(mActivity, task, content, "read");
        return false;
    }

    private void dispatchReadTask(Activity activity, TaskBean task, TaskContentBean content, String type) {
        // Only an open through the target app records openTarget; the browser helpers record their
        // own statistics.
        if (tryReadTarget(activity, content, type)) {
            TaskStatistics.getInstance().openTarget(task);
            return;
        }

        if (openByBrowser(activity, content, type)) {
            return;
        }

        // 指定的浏览器打不开时, 使用系统的浏览器
        openBySystemBrowser(activity, content, type);
    }

    /**
     * 尝试使用targetApp 进行阅读
     *
     * @param activity
     * @param content
     * @param type
     * @return
     */
    private boolean tryReadTarget(Activity activity, TaskContentBean content, String type) {
        String packageName = content.getTargetPkgName();
        // When the target app is not installed, dispatch goes to the browsers.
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

        // True is returned once the URI is parsed, whatever executeAppByUri reports, so the
        // browser paths are skipped even if the app did not open.
        executeAppByUri(activity, parseUri, packageName, type);
        return true;
    }

    @Override
    public void checkTask(Context activity) {
        super.checkTask(activity);
        checkTaskCompletion(activity);
    }

}
