/*
 * Function that takes a continuation and runs the DAO's default addEntitlement for the stored
 * entitlement, returning that call's result.
 */
package talnolor;

import de.talnolor.data.ticketing.Entitlement;

public final class EntitlementInvoker implements Function1 {
    public final EntitlementRoomDao dao;
    public final Entitlement entitlement;

    public EntitlementInvoker(EntitlementRoomDao entitlementRoomDao, Entitlement entitlement2) {
        this.dao = entitlementRoomDao;
        this.entitlement = entitlement2;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        EntitlementRoomDao entitlementRoomDao = this.dao;
        // getClass() throws on a null DAO before the call is made.
        entitlementRoomDao.getClass();
        return EntitlementDao.DefaultImpls.addEntitlement(entitlementRoomDao, this.entitlement, continuation);
    }
}
