/*
 * JPA entity, keyed by id, that links one Empresa to one Cliente through many-to-one references.
 */
package entidades;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Empresacliente {

	@Id
	public int id;
	@ManyToOne
	public Empresa empresa;
	@ManyToOne
	public Cliente cliente;

}
