/*
 * Hosts the offline screen by setting the activity_offline layout as its content.
 */
package com.velvevex.eci.ui.connectivity.view

import android.os.Bundle
import app.base.BaseActivity
import app.resources.R

class OfflineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
    }

}
