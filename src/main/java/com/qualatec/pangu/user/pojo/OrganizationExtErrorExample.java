package com.qualatec.pangu.user.pojo;

/**
 * Query criteria for the example methods of OrganizationExtErrorMapper; the code calls none of them,
 * so it holds nothing yet.
 */
public class OrganizationExtErrorExample {
}
