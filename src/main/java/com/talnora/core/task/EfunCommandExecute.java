/*
 * One shared single-thread executor serialises every command in the process, so a slow request
 * delays all later ones. The callback fires even when execute threw.
 */
package com.talnora.core.task;

import android.os.Handler;
import android.os.Looper;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands one after another on a background thread, in the order they were handed in, and
 * calls each callback back on the main thread.
 */
public class EfunCommandExecute {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(final EfunCommand command, final EfunCommandCallBack callBack) {
        // Bound to the main looper, so callers may hand in commands from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    command.execute();
                } catch (Exception e) {
                    EfunLogUtil.logI("EfunCommandExecute", "command failed: " + e);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the command still runs and nobody is told
                        // when it finishes.
                        if (callBack != null) {
                            callBack.cmdCallBack(command);
                        }
                    }
                });
            }
        });
    }
}
