/*
 * Runs app tasks. Once the base run asks for a launch, it tries each way to reach the target in
 * turn and stops at the first success: the installed target app, then a deep link in the target
 * package, then an app store, then the content's browser and finally the system browser. Launching
 * the installed app records a running statistic, while the deep link and store paths record
 * openTarget. checkTask completes the task on API 23 or lower once the installed app is in the
 * foreground.
 */
package com.dorvalia.one.task.actuator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvalia.one.plugin.AppStart;
import com.dorvalia.one.task.bean.TaskBean;
import com.dorvalia.one.task.bean.TaskBranchBean;
import com.dorvalia.one.task.bean.TaskContentBean;
import com.dorvalia.one.task.model.TaskDataImpl;
import com.dorvalia.one.task.model.TaskStatistics;
import com.dorvalia.one.task.util.TaskTools;
import com.dorvalia.one.task.view.WebActivity;
import com.dorvalia.one.utils.DLog;

import java.io.Serializable;

public class TaskAppActuator extends TaskActuator implements Serializable {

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
            DLog.d("TaskActuator app executeTask, taskId:" + task.getId() + " taskType:" + content.getTaskType());
        }

        dispatchAppTask(mActivity, task, content, "app");
        // Returns false even after dispatching; the result only reports whether the base run
        // finished the task.
        return false;
    }

    private void dispatchAppTask(Activity activity, TaskBean task, TaskContentBean content, String type) {
        if (tryInstalledApp(activity, content, type)) {
            TaskStatistics.getInstance().running(task);
            return;
        }

        // Reached only when the installed app was not launched, so the task is saved as an install
        // task before the other paths are tried.
        TaskDataImpl.getInstance().saveInstallTask(task);

        if (openUriTarget(activity, task, content, type)) {
            TaskStatistics.getInstance().openTarget(task);
            return;
        }

        if (openAppStoreTarget(activity, task, content, type)) {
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
     * 目标应用已安装时直接启动它
     *
     * @param mActivity
     * @param content
     * @param type
     * @return true: 已启动目标应用
     */
    private boolean tryInstalledApp(Activity mActivity, TaskContentBean content, String type) {
        String packageName = content.getTargetId();
        if (TaskTools.isInstall(packageName)) {
            // When the target is this host app, isCurrentAppTarget returning true makes this
            // method return false, so dispatch goes on to the other paths instead of launching the
            // host.
            if (isCurrentAppTarget(mActivity)) {
                return false;
            } else {
                return executeAppByPackage(mActivity, packageName, type);
            }
        }
        return false;
    }

    /**
     * 判断是否是自己的应用目标
     *
     * @param mActivity
     * @return true: 打开自己的应用 false: 打开其它的应用
     */
    private boolean isCurrentAppTarget(Activity mActivity) {
        // True only when the current branch is verified by app, the task's package equals the host
        // app's package, the location is sdk_native and the branch shows a detail page; in that
        // case an open WebActivity is finished first.
        TaskBean task = getTask();
        if (task == null || AppStart.mApp == null) {
            return false;
        }

        TaskBranchBean branchBean = TaskTools.getCurrentTaskBranch(task);
        if (branchBean == null) {
            return false;
        }

        if (!branchBean.isVerificationByApp()) {
            return false;
        }

        String curPkg = AppStart.mApp.getPackageName();
        String taskPkg = TaskTools.getTaskPkg(getTask());

        if (!TextUtils.isEmpty(curPkg) && curPkg.equals(taskPkg)) {
            // 只处理 native 位置且显示详情的任务

            if (!"sdk_native".equals(task.getShowLocationType())) {
                return false;
            }

            if (!branchBean.isShowDetail()) {
                return false;
            }

            try {
                if (mActivity != null && mActivity instanceof WebActivity) {
                    mActivity.finish();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 根据uri 打开应用
     *
     * @param activity
     * @param task
     * @param content
     * @param type
     * @return
     */
    private boolean openUriTarget(Activity activity, TaskBean task, TaskContentBean content, String type) {
        String packageName = content.getTargetPkgName();
        if (!TaskTools.isInstall(packageName)) {
            return false;
        }
        String uri = content.getUri();
        // Deep link path: it needs the target package installed, and the URI is linked with the
        // last flag false, while the store path passes true.
        String url = TaskTools.linkAppUri(activity, content, uri, false);

        Uri parseUri = null;
        try {
            parseUri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parseUri != null) {
            return executeAppStoreOrUri(activity, task, parseUri, packageName, type);
        }
        return false;
    }

    /**
     * 根据应用商店打开应用
     *
     * @param activity
     * @param task
     * @param content
     * @param type
     * @return
     */
    private boolean openAppStoreTarget(Activity activity, TaskBean task, TaskContentBean content, String type) {
        String packageName = content.getAppStore();
        if (!TaskTools.isInstall(packageName)) {
            return false;
        }

        String uri = content.getAppStoreUri();
        // Here packageName is the app store's package, not the target's.
        String url = TaskTools.linkAppUri(activity, content, uri, true);

        Uri parseUri = null;
        try {
            parseUri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parseUri != null) {
            return executeAppStoreOrUri(activity, task, parseUri, packageName, type);
        }
        return false;
    }

    private boolean executeAppStoreOrUri(Activity activity, TaskBean task, Uri parseUri, String packageName, String type) {
        // For the googleplay_search feature the package is just launched and the URI is ignored;
        // any other feature opens the URI in that package.
        if ("googleplay_search".equals(task.getTaskContent().getTargetFeature())) {
            return executeAppByPackage(activity, packageName, type);
        } else {
            return executeAppByUri(activity, parseUri, packageName, type);
        }
    }


    @Override
    public void checkTask(Context activity) {
        super.checkTask(activity);

        TaskBean task = getTask();
        if (task == null) {
            return;
        }

        // Only the install check runs here, not the browser check, and only on API 23 or lower.
        if (isSdkAbove23()) {
            return;
        }

        completeInstalledTask(activity);
    }

}
