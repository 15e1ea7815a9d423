/*
 * Base runner for one task stored in the task field, which setTask must fill before anything runs.
 * executeTask does the bookkeeping every task kind shares. It returns true when it has already
 * handled the task, either by showing a detail page or by finding the task complete or closed, and
 * the subclass then stops. On false the subclass opens the target through the package, URI,
 * component, browser and WebView helpers, which pass the stored task to TaskActuatorManager.
 * Later, checkTaskCompletion marks the task complete when its browser or app is in the foreground,
 * but only on API 23 or lower.
 */
package com.dorvalia.one.task.actuator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dorvalia.one.task.bean.TaskBean;
import com.dorvalia.one.task.bean.TaskBranchBean;
import com.dorvalia.one.task.bean.TaskContentBean;
import com.dorvalia.one.task.manager.ITaskManger;
import com.dorvalia.one.task.manager.TaskActuatorManager;
import com.dorvalia.one.task.manager.TaskManager;
import com.dorvalia.one.task.model.TaskDataImpl;
import com.dorvalia.one.task.model.TaskStatistics;
import com.dorvalia.one.task.presenter.TaskActuatorImpl;
import com.dorvalia.one.task.presenter.TaskCheck;
import com.dorvalia.one.task.presenter.TaskPresenterImpl;
import com.dorvalia.one.task.util.TaskState;
import com.dorvalia.one.task.util.TaskTools;
import com.dorvalia.one.utils.DLog;

import java.io.Serializable;

public abstract class TaskActuator implements Serializable {
    /**
     * Task that every helper acts on; when it is null, executeTask returns false and most helpers
     * return false or do nothing.
     */
    private TaskBean task;

    /**
     * 执行任务
     *
     * @param mContext
     * @param isAPPTask true: 先尝试显示任务详情页
     * @return true: 已处理完毕, 子类不需要继续执行
     */
    public boolean executeTask(Activity mContext, boolean isAPPTask) {
        if (task == null) {
            return false;
        }
        if (DLog.isDebug()) {
            DLog.d("Task_PeiQiPig executeTask, showLocationType:" + task.getShowLocationType() + " enterType:" + task.getEnterType());
        }
        // The list-execute flag is raised before any branch and lowered only at the end of the
        // full run below; both early returns leave it raised.
        TaskActuatorManager.getInstance().markTaskListExecute(task, true);

        // 弹出详情页面
        if (isAPPTask) {
            TaskDataImpl taskCtrl = TaskDataImpl.getInstance();
            // A shown detail page replaces the launch: its dialog is closed unless the task is a
            // banner pop window, and true tells the subclass to stop.
            if (showTaskDetailPage(mContext, task, taskCtrl)) {
                if (!task.isBannerPopWindow()) {
                    TaskManager.getInstance().closeShowDialog(task, false);
                }
                return true;
            }
        }
        TaskManager.getInstance().clearShowDialog();

        if ("sdk_inter".equals(task.getShowLocationType())) {
            ITaskManger.getInstance().setExecuteInterstitial(true);
        }
        // An already complete or closed task is not run again; the next task is preloaded and true
        // stops the subclass.
        if (TaskTools.isCompleteOrCloseTask(task)) {
            if (DLog.isDebug()) {
                DLog.d("TaskActuator task is complete");
            }
            TaskPresenterImpl.getInstance().preloadTask(false);
            return true;
        }

        String showLocationType = task.getShowLocationType();

        // Order matters: updateTask marks the task RUNNING and stamps its start time before it is
        // saved, so the saved copy and the actuator update both carry the new state, and
        // statistics start last.
        updateTask(task);
        TaskDataImpl.getInstance().saveExecuteTask(task);
        TaskActuatorImpl.getInstance().updateTaskActuator(task, showLocationType);
        TaskStatistics.getInstance().start(task);

        TaskPresenterImpl.getInstance().preloadTask(false);
        TaskActuatorManager.getInstance().markTaskListExecute(task, false);

        if (DLog.isDebug()) {
            DLog.d("TaskActuatorstart execute task, locationType:" + showLocationType + " startTime:" + task.getStartTaskTime());
        }

        return false;
    }

    /**
     * 更新任务状态
     *
     * @param task
     */
    private void updateTask(TaskBean task) {
        if (task == null) {
            return;
        }
        // An app task gets a start time only if it is installed or the device runs API 26 or
        // later; for example, an uninstalled app task on API 25 keeps its previous start time,
        // while any other task kind is always stamped.
        if (TaskTools.isAppTask(task)) {
            if (TaskTools.isInstall(task) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                task.setStartTaskTime(System.currentTimeMillis());
            }
        } else {
            task.setStartTaskTime(System.currentTimeMillis());
        }
        task.setTaskState(TaskState.RUNNING);
        TaskDataImpl.getInstance().updateTodayTask(task);
        TaskCheck.getInstance().markTaskExecute(task);

    }

    /**
     * 显示任务详情页面
     *
     * @param mContext
     * @param task
     * @param taskCtrl
     * @return
     */
    private boolean showTaskDetailPage(Activity mContext, TaskBean task, TaskDataImpl taskCtrl) {
        if (task == null) {
            return false;
        }

        // The detail page is chosen for the task's current branch, and the manager's answer
        // decides whether executeTask returns early.
        TaskBranchBean branchBean = TaskTools.getCurrentTaskBranch(task);

        return TaskActuatorManager.getInstance().showTaskDetailPage(mContext, task, branchBean, taskCtrl);
    }

    /**
     * Starts the package's launcher entry taken from the package manager; any exception from
     * startActivity is logged and reported as false, so callers can try the next path.
     */
    boolean executeAppByPackage(Activity mActivity, String packageName, String type) {
        if (DLog.isDebug()) {
            DLog.d("TaskActuator executeAppByPkg taskId:" + task.getId() + " pkg:" + packageName + " taskType:" + type);
        }
        if (mActivity == null) {
            return false;
        }

        PackageManager pm = mActivity.getPackageManager();
        if (pm == null) {
            return false;
        }
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        try {
            mActivity.startActivity(intent);

            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
    }

    /**
     * Opens the URI in the given package through the manager, or by component name in
     * executeAppByComponent below; both return false without a stored task.
     */
    boolean executeAppByUri(Activity mActivity, Uri uri, String packageName, String type) {
        if (task != null) {
            return TaskActuatorManager.getInstance().executeAppByPkgUri(mActivity, task, uri, packageName, type);
        }
        return false;
    }

    boolean executeAppByComponent(Activity mActivity, Uri uri, String packageName, String type) {
        if (task != null) {
            return TaskActuatorManager.getInstance().executeAppByComponentName(mActivity, task, uri, packageName, type);
        }
        return false;
    }

    /**
     * 使用浏览器打开
     *
     * @param activity
     * @param content
     * @param type
     */
    boolean openByBrowser(Activity activity, TaskContentBean content, String type) {
        if (content == null) {
            return false;
        }

        // The browser package named by the content and the linked web URL go to the manager; a
        // parse or launch exception leaves isSuc false, and only a true result records the
        // browser-open statistic.
        String browserPkg = content.getBrowser();
        if (DLog.isDebug()) {
            DLog.d("TaskActuatorbrowser name:" + browserPkg);
        }
        String url = content.getWebUrl();
        String uri = TaskTools.linkAppUri(activity, content, url, false);
        Uri parseUri = null;
        boolean isSuc = false;
        try {
            parseUri = Uri.parse(uri);
            isSuc = TaskActuatorManager.getInstance().executeByBrowser(activity, task, parseUri, browserPkg, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isSuc) {
            TaskStatistics.getInstance().openBrowser(task);
            return true;
        }

        return false;
    }

    /**
     * Opens the linked web URL in the system browser by component name; nothing happens without
     * content, a task or a system browser package.
     */
    void openBySystemBrowser(Activity activity, TaskContentBean content, String type) {
        if (content == null || task == null) {
            return;
        }

        String url = content.getWebUrl();
        String uri = TaskTools.linkAppUri(activity, content, url, false);
        Uri parseUri = null;
        try {
            parseUri = Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String pkg = TaskTools.getSystemBrowPkg(activity);
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        // The package is kept on the task so checkBrowser can later look for it in the foreground.
        task.setOpenBrowserPkg(pkg);

        TaskStatistics.getInstance().openSystemBrowser(task);
        try {
            // A launch exception is only printed; the task is saved and the actuator updated
            // whether or not the browser opened, and parseUri is null here if parsing threw.
            TaskActuatorManager.getInstance().executeAppByComponentName(activity, task, parseUri, pkg, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TaskDataImpl.getInstance().saveExecuteTask(task);
        TaskActuatorImpl.getInstance().updateTaskActuator(task, task.getShowLocationType());
    }

    boolean executeByWebView(Activity activity, TaskContentBean content, String type) {
        // Delegates to the manager even when the task is null; its result decides whether the
        // browser paths run.
        return TaskActuatorManager.getInstance().executeByWebView(activity, task, content, type);
    }

    public TaskBean getTask() {
        if (task == null && DLog.isDebug()) {
            DLog.d("TaskActuator task is null");
        }
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * The base version does nothing; each subclass calls it before its own completion check.
     */
    public void checkTask(Context activity) {

    }

    /**
     * True on API 24 and up, since M is API 23; the completion checks return early in that case.
     */
    boolean isSdkAbove23() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    /**
     * 安装任务检测到程序打开时
     */
    void completeInstalledTask(Context context) {
        if (context == null) {
            return;
        }

        // Completes the task only when its app is installed, that package is in the foreground,
        // and the task is not verified by the app itself.
        if (TaskTools.isInstall(task)) {
            if (TaskTools.isAppOnForeground(context, TaskTools.getTaskPkg(task))) {
                if (!TaskTools.isVerificationByApp(task)) {
                    TaskManager.getInstance().completeTask(getTask());
                }
            }
        }
    }


    /**
     * 判断浏览器类型的任务有没有打开.
     *
     * @param context
     * @param bean
     * @return
     */
    private boolean checkBrowser(Context context, TaskBean bean) {
        if (bean == null) {
            return false;
        }

        String pkgName = bean.getOpenBrowserPkg();

        if (DLog.isDebug()) {
            DLog.d("check browser pkgName:" + pkgName);
        }
        // Returns true whenever the recorded browser is in the foreground, even when completion is
        // skipped because the task is verified by app, so checkTaskCompletion then skips the
        // install check.
        if (TaskTools.isAppOnForeground(context, pkgName)) {
            if (!TaskTools.isVerificationByApp(bean)) {
                TaskManager.getInstance().completeTask(bean);
            }
            return true;
        }

        return false;
    }

    /**
     * Runs only on API 23 or lower: the browser check comes first, and the installed-app check
     * runs only when the browser check does not match.
     */
    void checkTaskCompletion(Context context) {
        if (task != null) {
            if (isSdkAbove23()) {
                return;
            }
            if (checkBrowser(context, task)) {
                return;
            }
            completeInstalledTask(context);
        }
    }
}
