package com.garreno.app.ui.main.profile.my_subscriptions

import com.garreno.app.base.RetryFragment

/** The my subscriptions screen. */
class MySubscriptionsFragment : RetryFragment(20)
