package com.elreza.photocallerscreen.Modulecaller.Service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the user enables for this app: being one lets CallerService reach
 * the telecom media session to answer calls. It needs no notification of its own.
 */
public class NLService extends NotificationListenerService {
}
