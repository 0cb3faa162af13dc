/*
 * Maps a HomeModule to a text key made of its module type name, a colon and its state name.
 */
package talnolor

class ChannelKeyMapper : (HomeModule) -> CharSequence {
    override fun invoke(input: HomeModule): CharSequence {
        return input.module.type.name + ":" + input.state.name
    }
}
