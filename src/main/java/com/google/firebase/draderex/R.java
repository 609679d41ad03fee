package com.google.firebase.draderex;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int io_fabric_auto_initialize = 2130903043;

        private bool() {
        }
    }

    public static final class string {
        public static final int com_crashlytics_android_build_id = 2131492909;
        public static final int com_google_firebase_crashlytics_unity_version = 2131492910;
        public static final int firebase_database_url = 2131492968;
        public static final int gcm_defaultSenderId = 2131492970;
        public static final int google_api_key = 2131492973;
        public static final int google_app_id = 2131492974;
        public static final int google_crash_reporting_api_key = 2131492975;
        public static final int google_storage_bucket = 2131492976;
        public static final int project_id = 2131492984;

        private string() {
        }
    }
}
