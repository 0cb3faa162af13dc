/*
 * Factory pairing BoundsMapper.getInstance() with a ColorClampMapper for the range.
 */
package talnolor

object LambdaHolder {

    val FACTORY = { range: ClampRange ->
       MapperPair(BoundsMapper.getInstance(), ColorClampMapper(range));
    }

}
