/*
 * Process-wide singleton list of NativeExpressAdLoader tasks, filled by addTask and then run in
 * insertion order by runTasks.
 */
package com.vivo.unionsdk.m.task;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * the registry of the incoming tasks<br>
 */
public class TaskRegistry {
    /**
     * Duplicates are allowed, and getTasks returns this live list itself.
     */
    private List<NativeExpressAdLoader> tasks = new ArrayList<NativeExpressAdLoader>();
    
    private TaskRegistry() {}
    
    /**
     * Holder defers creating the instance until getInstance is first called.
     */
    public static class Holder {
        private static final TaskRegistry INSTANCE = new TaskRegistry();
        public static TaskRegistry getInstance() {
            return INSTANCE;
        }
    }
    public static TaskRegistry getInstance() {
        return Holder.getInstance();
    }
    
    /**
     * add a task
     * @param task
     */
    public void addTask(NativeExpressAdLoader task){
        tasks.add(task);
    }
    
    /**
     * get the task list.
     * @return
     */
    public List<NativeExpressAdLoader> getTasks(){
        return tasks;
    }
    
    /**
     * run tasks.
     * @param context
     */
    public void runTasks(Context context){
        for(NativeExpressAdLoader task: tasks){
            // Throwable is caught so one failing task is logged and recorded without stopping the
            // rest.
            try{
                task.load(context);
            }catch(Throwable t){
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[] { }, 30), StringDecoder.decode(new byte[] { }, 217), t);
                StabilityMonitor.getInstance().record(t, false);
            }
           
        }
    }

}
