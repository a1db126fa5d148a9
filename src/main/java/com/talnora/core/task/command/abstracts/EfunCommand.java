/*
 * Subclasses set response in execute. Receivers read it in the callback after EfunCommandExecute
 * has posted back to the main thread.
 */
package com.talnora.core.task.command.abstracts;

/**
 * A request run off the main thread by EfunCommandExecute. execute() does the work and keeps the
 * raw answer, which is null when nothing came back.
 */
public abstract class EfunCommand {

    protected String response;

    public abstract void execute() throws Exception;

    public String getResponse() {
        return response;
    }
}
