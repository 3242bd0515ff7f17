/*
 * Builds a fixed sample tree when constructed: the root has children d and b, b has c, f and g,
 * and c has e. main only builds it and prints nothing.
 */
package cn.com.telnovex.leostudio.util.tree;

public class UserTree extends TreeBase{
	public TreeNode tree;
	public UserTree(){
		load();
	}

	private void load(){

		tree = new TreeNode(this, new UserItem("a1", "a2", "a3", "a4"));
			TreeNode b = new TreeNode(this, new UserItem("b1", "b2", "b3", "b4"));
				TreeNode c = new TreeNode(this, new UserItem("c1", "c2", "c3", "c4"));
					TreeNode e = new TreeNode(this, new UserItem("e1", "e2", "e3", "e4"));
				TreeNode f = new TreeNode(this, new UserItem("f1", "f2", "f3", "f4"));
				TreeNode g = new TreeNode(this, new UserItem("g1", "g2", "g3", "g4"));
			TreeNode d = new TreeNode(this, new UserItem("d1", "d2", "d3", "d4"));

		b.add(c);
			c.add(e);
		b.add(f);
		b.add(g);
		tree.add(d);
		// Added after d, so b gets index 1. This call recomputes the paths of b's subtree, which
		// was built before b had a parent.
		tree.add(b);
	}
	public static void main(String[] arg){
		new UserTree();
	}
}
