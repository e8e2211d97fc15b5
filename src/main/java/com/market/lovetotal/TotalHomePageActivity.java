package com.market.lovetotal;

import com.market.lovetotal.activity.TotalBaseActivity;

/** The home page: its content is not part of this code. */
public class TotalHomePageActivity extends TotalBaseActivity {
}
