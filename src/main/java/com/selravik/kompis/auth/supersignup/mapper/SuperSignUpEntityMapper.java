package com.selravik.kompis.auth.supersignup.mapper;

import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.remote.SignUpRemote;

/**
 * Maps RemoteModel From Json to Local Entity
 */
public class SuperSignUpEntityMapper {

    /**
     * Static helper only; not meant to be instantiated.
     */
    private SuperSignUpEntityMapper() {
    }

    /**
     * Maps a sign up field from the backend response to a SuperSignUpEntity for business logic
     *
     * @param signUpRemoteModel SignUpRemoteModel
     * @return the mapped SuperSignUpEntity
     */
    public static SuperSignUpEntity mapRemoteToLocal(final SignUpRemote.SignUpRemoteModel signUpRemoteModel) {
        // Arguments follow the constructor order, with inputType, then uiType, then accountType.
        // All three are ints, so swapping them still compiles.
        return new SuperSignUpEntity(
                signUpRemoteModel.getKey(),
                signUpRemoteModel.getHint(),
                signUpRemoteModel.isMandatory(),
                signUpRemoteModel.getErrorText(),
                signUpRemoteModel.isRequiresReenter(),
                signUpRemoteModel.getInputType(),
                signUpRemoteModel.getUiType(),
                signUpRemoteModel.getAccountType(),
                signUpRemoteModel.getData()
        );
    }

}
