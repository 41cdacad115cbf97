package com.velvevex.eci.old.events.ui.voucher

/**
 * Posted sticky when a voucher deep link arrived; the main screen reads the link from its view
 * model.
 */
class OnNewVoucherDeepLinkReceived
