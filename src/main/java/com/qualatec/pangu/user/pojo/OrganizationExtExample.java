package com.qualatec.pangu.user.pojo;

/**
 * Query criteria for the example methods of OrganizationExtMapper; the code calls none of them,
 * so it holds nothing yet.
 */
public class OrganizationExtExample {
}
