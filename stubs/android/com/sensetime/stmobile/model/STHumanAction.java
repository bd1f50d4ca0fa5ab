// Stand-in for SenseTime STMobile's detection result (com.sensetime.stmobile.model.STHumanAction), a
// plain stand-in that lets the code run; the stand-in detector never produces one.
package com.sensetime.stmobile.model;

public class STHumanAction {
}
