/*
 * Supplies the SQL that deletes SystemIdInfo rows whose work_spec_id matches the single bound
 * parameter.
 */
package talnolor;

public final class SystemIdInfoDeleteQuery extends kdb {
  @Override

  public String b() {
    final String _query = "DELETE FROM SystemIdInfo where work_spec_id=?";
    return _query;
  }


  public SystemIdInfoDeleteQuery(zsa database) {
    super(database);
  }
}
