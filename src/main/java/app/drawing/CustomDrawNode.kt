/*
 * A modifier node that runs its replaceable drawing block first, so whatever it draws sits beneath
 * the node's content.
 */
package app.drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

class CustomDrawNode(var drawBlock: DrawScope.() -> Unit) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        drawBlock.invoke(this)
        drawContent()
    }
}
