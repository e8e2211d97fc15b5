/*
 * Common AppCompat parent for the app's screens; it adds no behavior.
 */
package com.market.lovetotal.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TotalBaseActivity extends AppCompatActivity {
}
