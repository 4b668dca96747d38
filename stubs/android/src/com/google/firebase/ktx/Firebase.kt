// Stand-in for Firebase's `Firebase` entry point (firebase-common-ktx): the hosted service's app
// configuration is absent, so Firebase is never started; the analytics and crashlytics stand-ins
// beside it only log.
package com.google.firebase.ktx

object Firebase
