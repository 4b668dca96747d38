package com.syvitia.sdk.common
