package com.alberio.i;

interface AsyncTaskCompleteListener<T> {
    public void launchNewHttpTask();
    
    public void onTaskComplete(T result);
}
