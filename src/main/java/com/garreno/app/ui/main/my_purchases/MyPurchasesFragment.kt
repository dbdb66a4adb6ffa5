package com.garreno.app.ui.main.my_purchases

import com.garreno.app.base.RetryFragment

/** The my purchases screen. */
class MyPurchasesFragment : RetryFragment(14)
