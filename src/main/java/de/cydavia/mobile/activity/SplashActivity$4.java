package de.cydavia.mobile.activity;

import de.cydavia.mobile.model.StaticPages;

import unnamed.StaticPagesTask;

/**
 * Saves the filtered static pages. When it finishes, the startup chain resumes with the root
 * container.
 */
class SplashActivity$4
	extends StaticPagesTask
{
	final SplashActivity splashActivity;

	protected void onStaticPagesSaved(Void result)
	{
		// as soon as the static pages are handled, load the root container
		splashActivity.loadRootContainer();
	}

	@Override
	protected void onPostExecute(Void result)
	{
		onStaticPagesSaved(result);
	}

	SplashActivity$4(SplashActivity activity, StaticPages staticPages, boolean flag)
	{
		super(staticPages, flag);
		splashActivity = activity;
	}
}
