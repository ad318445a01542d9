/*
 * Runnable that calls startTaskScheduler on its service, used for the delayed retry.
 */
package com.priterio.pyxis.service;

class TaskSchedulerStarter implements Runnable {
	final TaskService service;

	TaskSchedulerStarter(TaskService service)
	{
		this.service = service;
	}

	@Override
	public void run() {

		service.startTaskScheduler();
	}
}
