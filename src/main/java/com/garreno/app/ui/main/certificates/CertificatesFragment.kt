package com.garreno.app.ui.main.certificates

import com.garreno.app.base.RetryFragment

/** The certificates screen. */
class CertificatesFragment : RetryFragment(2)
