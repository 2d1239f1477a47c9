/*
 * Holds the signal numbers that the proxy signal classes pass to their UnlinkedSignal superclass,
 * so that each request and confirm is told apart by a fixed integer. Reporter signals are offsets
 * from one base and KPI signals are offsets from a second base. A confirm mostly follows its
 * request at the next number. The fields are package-private static final constants, so only
 * classes in this package read them.
 */
package se.elnolia.cello.pmreporter.proxy;

public class OmsPmReporterSigNo{

    /*Receiver Base */
    static final int PM_KPI_BASE_SIGNO = 131102;

    /**
     * The reporter numbers run from 131072 to 131096. For example, SET_MIB_PREFIX_REQ is 131072 +
     * 3 = 131075 and its confirm is 131076.
     */
    static final int OMS_PM_REPORTER_BASE_SIGNO                     = 131072;
    static final int OMS_PM_REPORTER_INITIATE_SERVICE_REQ           = OMS_PM_REPORTER_BASE_SIGNO + 0;
    static final int OMS_PM_REPORTER_INITIATE_SERVICE_CFM           = OMS_PM_REPORTER_BASE_SIGNO + 1;
    static final int OMS_PM_REPORTER_NOTIFICATION_SUBSCRIBE_REQ     = OMS_PM_REPORTER_BASE_SIGNO + 2;
    static final int OMS_PM_REPORTER_SET_MIB_PREFIX_REQ             = OMS_PM_REPORTER_BASE_SIGNO + 3;
    static final int OMS_PM_REPORTER_SET_MIB_PREFIX_CFM             = OMS_PM_REPORTER_BASE_SIGNO + 4;
    static final int OMS_PM_REPORTER_SET_FILE_PATH_REQ              = OMS_PM_REPORTER_BASE_SIGNO + 5;
    static final int OMS_PM_REPORTER_SET_FILE_PATH_CFM              = OMS_PM_REPORTER_BASE_SIGNO + 6;
    static final int OMS_PM_REPORTER_SET_MAX_NO_OF_FILES_REQ        = OMS_PM_REPORTER_BASE_SIGNO + 7;
    static final int OMS_PM_REPORTER_SET_MAX_NO_OF_FILES_CFM        = OMS_PM_REPORTER_BASE_SIGNO + 8;
    static final int OMS_PM_REPORTER_SET_NE_USER_NAME_REQ           = OMS_PM_REPORTER_BASE_SIGNO + 9;
    static final int OMS_PM_REPORTER_SET_NE_USER_NAME_CFM           = OMS_PM_REPORTER_BASE_SIGNO + 10;
    static final int OMS_PM_REPORTER_SET_NE_SW_VERSION_REQ          = OMS_PM_REPORTER_BASE_SIGNO + 11;
    static final int OMS_PM_REPORTER_SET_NE_SW_VERSION_CFM          = OMS_PM_REPORTER_BASE_SIGNO + 12;
    /**
     * REGISTER_LDN_REQ is 131072 + 13 = 131085, the number OmsPmReporterRegisterLdnsReq passes to
     * super.
     */
    static final int OMS_PM_REPORTER_REGISTER_LDN_REQ               = OMS_PM_REPORTER_BASE_SIGNO + 13;
    static final int OMS_PM_REPORTER_REGISTER_LDN_CFM               = OMS_PM_REPORTER_BASE_SIGNO + 14;
    static final int OMS_PM_REPORTER_REGISTER_COUNTER_NAMES_REQ     = OMS_PM_REPORTER_BASE_SIGNO + 15;
    static final int OMS_PM_REPORTER_REGISTER_COUNTER_NAMES_CFM     = OMS_PM_REPORTER_BASE_SIGNO + 16;
    /**
     * The PDF counters pair is 131089 for the request and 131090 for the confirm that carries the
     * result back.
     */
    static final int OMS_PM_REPORTER_REGISTER_PDF_COUNTERS_REQ      = OMS_PM_REPORTER_BASE_SIGNO + 17;
    static final int OMS_PM_REPORTER_REGISTER_PDF_COUNTERS_CFM      = OMS_PM_REPORTER_BASE_SIGNO + 18;
    static final int OMS_PM_REPORTER_PUSH_XML_IND                   = OMS_PM_REPORTER_BASE_SIGNO + 19;
    /**
     * Offset 20 is not assigned, so the deregister pairs start at 131072 + 21 = 131093.
     */
    static final int OMS_PM_REPORTER_DEREGISTER_LDN_REQ             = OMS_PM_REPORTER_BASE_SIGNO + 21;
    static final int OMS_PM_REPORTER_DEREGISTER_LDN_CFM             = OMS_PM_REPORTER_BASE_SIGNO + 22;
    static final int OMS_PM_REPORTER_DEREGISTER_COUNTER_NAMES_REQ   = OMS_PM_REPORTER_BASE_SIGNO + 23;
    static final int OMS_PM_REPORTER_DEREGISTER_COUNTER_NAMES_CFM   = OMS_PM_REPORTER_BASE_SIGNO + 24;

    /**
     * The KPI base 131102 is 30 above the reporter base. The KPI numbers 131113 to 131122
     * therefore lie past the highest reporter number, 131096, and the two sets do not collide.
     */
    static final int OMS_PM_KPI_REGISTER_LDN_REQ                = PM_KPI_BASE_SIGNO + 11;
    static final int OMS_PM_KPI_REGISTER_LDN_CFM                = PM_KPI_BASE_SIGNO + 12;
    static final int OMS_PM_KPI_REGISTER_COUNTER_NAMES_REQ      = PM_KPI_BASE_SIGNO + 13;
    static final int OMS_PM_KPI_REGISTER_COUNTER_NAMES_CFM      = PM_KPI_BASE_SIGNO + 14;

    /**
     * KPI offsets 15 and 16 are skipped, so deregister LDN starts at 131102 + 17 = 131119.
     */
    static final int OMS_PM_KPI_DEREGISTER_LDN_REQ              = PM_KPI_BASE_SIGNO + 17;
    static final int OMS_PM_KPI_DEREGISTER_LDN_CFM              = PM_KPI_BASE_SIGNO + 18;
    static final int OMS_PM_KPI_DEREGISTER_COUNTER_NAMES_REQ    = PM_KPI_BASE_SIGNO + 19;
    static final int OMS_PM_KPI_DEREGISTER_COUNTER_NAMES_CFM    = PM_KPI_BASE_SIGNO + 20;
}
