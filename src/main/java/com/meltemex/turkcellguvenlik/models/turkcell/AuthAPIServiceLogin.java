package com.meltemex.turkcellguvenlik.models.turkcell;

/**
 * Reply of serviceLogin, serviceLoginWithGSM and changePassword: the same shape as the
 * requestAuthToken reply.
 */
public class AuthAPIServiceLogin extends AuthAPIRequestAuthToken {
}
