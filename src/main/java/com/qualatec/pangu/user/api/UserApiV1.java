package com.qualatec.pangu.user.api;

/**
 * Client contract of the external sync calls under /api/v1/; the v1 controller implements it and
 * maps its endpoints itself.
 */
public interface UserApiV1 {
}
