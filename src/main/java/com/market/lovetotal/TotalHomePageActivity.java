package com.market.lovetotal;

import com.market.lovetotal.activity.TotalBaseActivity;

/** The home page that the splash opens. Its content is not part of this code. */
public class TotalHomePageActivity extends TotalBaseActivity {
}
