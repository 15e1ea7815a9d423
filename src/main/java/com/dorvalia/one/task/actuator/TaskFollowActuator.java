/*
 * Runs follow tasks: after the base run it opens the target app when it is installed and the
 * content names a feature, and otherwise tries the content's browser and then the system browser.
 * checkTask runs the shared completion check.
 */
package com.dorvalia.one.task.actuator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvalia.one.task.bean.TaskBean;
import com.dorvalia.one.task.bean.TaskContentBean;
import com.dorvalia.one.task.model.TaskStatistics;
import com.dorvalia.one.task.util.TaskTools;
import com.dorvalia.one.utils.DLog;

import java.io.Serializable;

public class TaskFollowActuator extends TaskActuator implements Serializable {

    @Override
    public boolean executeTask(Activity mActivity, boolean isAPPTask) {
        if (DLog.isDebug()) {
            DLog.d("TaskActuator follow executeTask");
        }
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
            DLog.d("TaskActuator follow executeTask, taskId:" + task.getId() + " taskType:" + content.getTaskType());
        }

        dispatchFollowTask(mActivity, task, content, "follow");
        return false;
    }

    private void dispatchFollowTask(Activity activity, TaskBean task, TaskContentBean content, String type) {
        if (tryFollowTarget(activity, content, type)) {
            TaskStatistics.getInstance().openTarget(task);
            return;
        }

        if (openByBrowser(activity, content, type)) {
            return;
        }

        // 指定的浏览器打不开时, 使用系统的浏览器
        openBySystemBrowser(activity, content, type);
    }

    private boolean tryFollowTarget(Activity activity, TaskContentBean content, String type) {
        String packageName = content.getTargetPkgName();
        // An uninstalled target or an empty feature sends dispatch straight to the browser paths.
        if (!TaskTools.isInstall(packageName)) {
            return false;
        }

        String feature = content.getTargetFeature();
        if (TextUtils.isEmpty(feature)) {
            return false;
        }

        // With neither a URI nor a web URL the app is just launched by package, and true is
        // returned whatever the launch result, so no browser path runs.
        if (TextUtils.isEmpty(content.getUri()) && TextUtils.isEmpty(content.getWebUrl())) {
            executeAppByPackage(activity, packageName, type);
            return true;
        }

        // Only the URI is linked here, even when it is empty and only the web URL is set.
        String from = content.getUri();
        String uri = TaskTools.linkAppUri(activity, content, from, false);
        Uri parseUri = null;
        try {
            parseUri = Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parseUri == null) {
            return false;
        }

        // A feature containing wechat is started by component name; any other feature opens the
        // URI in the target package, and that result decides whether the browsers are tried.
        if (feature.contains("wechat")) {
            return executeAppByComponent(activity, parseUri, packageName, type);
        } else {
            return executeAppByUri(activity, parseUri, packageName, type);
        }
    }

    @Override
    public void checkTask(Context activity) {
        super.checkTask(activity);
        checkTaskCompletion(activity);
    }
}
