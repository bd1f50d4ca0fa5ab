/*
 * Collects integer result codes grouped by thousands from 1000 to 6000, each named after its own
 * value, plus one model file name string.
 */
package com.melmeren.tk.common.base

object ResultCodes {
    /**
     * This is a file name, not a code, so it sits outside every numeric group and is looked up
     * only by this name.
     */
    const val FILTER_MODEL_FILE = "filter_style_soft51.model"
    /**
     * The name carries the value, so a check such as code == CODE_4004 means exactly code == 4004.
     */
    const val CODE_1000 = 1000
    const val CODE_1001 = 1001
    const val CODE_1002 = 1002
    const val CODE_1003 = 1003
    const val CODE_1004 = 1004
    const val CODE_1005 = 1005
    /**
     * 1025 is the only code in the 1000 group outside the run from 1000 to 1005.
     */
    const val CODE_1025 = 1025

    const val CODE_2000 = 2000
    const val CODE_2001 = 2001
    const val CODE_2002 = 2002
    const val CODE_2003 = 2003

    const val CODE_3000 = 3000
    const val CODE_3001 = 3001
    const val CODE_3002 = 3002
    const val CODE_3003 = 3003

    const val CODE_4000 = 4000
    const val CODE_4001 = 4001
    const val CODE_4002 = 4002
    const val CODE_4003 = 4003
    const val CODE_4004 = 4004
    const val CODE_4005 = 4005
    const val CODE_4006 = 4006
    const val CODE_4007 = 4007
    const val CODE_4008 = 4008
    const val CODE_4009 = 4009
    const val CODE_4010 = 4010
    const val CODE_4011 = 4011
    const val CODE_4012 = 4012
    const val CODE_4013 = 4013
    const val CODE_4014 = 4014

    const val CODE_5000 = 5000
    const val CODE_5001 = 5001
    const val CODE_5002 = 5002
    const val CODE_5003 = 5003
    const val CODE_5004 = 5004
    const val CODE_5005 = 5005
    const val CODE_5006 = 5006
    const val CODE_5007 = 5007
    const val CODE_5008 = 5008
    const val CODE_5009 = 5009
    const val CODE_5010 = 5010
    const val CODE_5011 = 5011
    const val CODE_5012 = 5012
    const val CODE_5013 = 5013
    const val CODE_5014 = 5014
    const val CODE_5015 = 5015

    /**
     * 6000 is the only code in its group.
     */
    const val CODE_6000 = 6000
}
