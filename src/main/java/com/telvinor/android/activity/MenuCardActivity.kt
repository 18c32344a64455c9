package com.telvinor.android.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * A restaurant's menu, opened with the restaurant's id in the "restaurant_id" extra. The menu
 * itself is not in this build yet.
 */
class MenuCardActivity : AppCompatActivity()
