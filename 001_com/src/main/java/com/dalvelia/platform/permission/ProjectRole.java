/*
 * Concrete graded role that adds nothing to AbstractGradeRole.
 */
package com.dalvelia.platform.permission;

public class ProjectRole extends AbstractGradeRole {

}
